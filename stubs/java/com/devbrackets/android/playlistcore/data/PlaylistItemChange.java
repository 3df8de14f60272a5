// Stand-in for PlaylistCore 2's PlaylistItemChange: the last item change the playlist handler reported.
package com.devbrackets.android.playlistcore.data;

import com.devbrackets.android.playlistcore.api.PlaylistItem;

public class PlaylistItemChange<I extends PlaylistItem> {
    private final I currentItem;
    private final boolean hasNext;
    private final boolean hasPrevious;

    public PlaylistItemChange(I currentItem, boolean hasNext, boolean hasPrevious) {
        this.currentItem = currentItem;
        this.hasNext = hasNext;
        this.hasPrevious = hasPrevious;
    }

    public I getCurrentItem() { return currentItem; }

    public boolean getHasNext() { return hasNext; }

    public boolean getHasPrevious() { return hasPrevious; }
}
