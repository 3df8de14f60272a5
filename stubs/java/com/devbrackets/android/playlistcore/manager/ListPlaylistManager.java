// Stand-in for PlaylistCore 2's ListPlaylistManager: a playlist manager over a list of items and a
// current position (INVALID_POSITION when outside the list).
package com.devbrackets.android.playlistcore.manager;

import android.app.Application;
import android.app.Service;

import com.devbrackets.android.playlistcore.api.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

public class ListPlaylistManager<I extends PlaylistItem> extends BasePlaylistManager<I> {
    private List<I> items = new ArrayList<>();
    private int currentPosition = INVALID_POSITION;

    public ListPlaylistManager(Application application, Class<? extends Service> mediaServiceClass) {
        super(application, mediaServiceClass);
    }

    public List<I> getItems() { return items; }

    public void setItems(List<I> items) {
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<>();
        if (currentPosition >= this.items.size()) currentPosition = INVALID_POSITION;
    }

    public void setParameters(List<I> items, int startIndex) {
        setItems(items);
        setCurrentPosition(startIndex);
    }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public I getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getCurrentPosition() { return currentPosition; }

    @Override
    public void setCurrentPosition(int position) {
        currentPosition = position >= 0 && position < items.size() ? position : INVALID_POSITION;
    }
}
