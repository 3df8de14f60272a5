// Stand-in for PlaylistCore 2's DefaultAudioFocusProvider: asks for audio focus before playback and
// pauses the playlist when another app takes it for good.
package com.devbrackets.android.playlistcore.components.audiofocus;

import android.content.Context;
import android.media.AudioManager;

import com.devbrackets.android.playlistcore.components.playlisthandler.PlaylistHandler;

public class DefaultAudioFocusProvider implements AudioManager.OnAudioFocusChangeListener {
    private final AudioManager audioManager;
    private PlaylistHandler<?> handler;
    private boolean hasFocus;

    public DefaultAudioFocusProvider(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setPlaylistHandler(PlaylistHandler<?> handler) {
        this.handler = handler;
    }

    public boolean requestFocus() {
        if (!hasFocus) {
            hasFocus = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return hasFocus;
    }

    public boolean abandonFocus() {
        if (!hasFocus) return true;
        hasFocus = audioManager.abandonAudioFocus(this) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        return !hasFocus;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only permanent focus loss is handled in this stub; PlaylistCore's provider also pauses
        // on transient loss, lowers the volume on duckable loss and resumes when focus comes back.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            hasFocus = false;
            if (handler != null) handler.pause(true);
        }
    }
}
