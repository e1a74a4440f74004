package caldabex.reflex.callbacks;

import api.request.Music;

public interface ItemActionListener {
	void showMessage();
	
	void stop(Music music);
	
	void togglePlay(Music music);
	
	void play(Music music);

	/** The names the song rows' click listener calls: resume and pause the current song, play another, offline. */
	default void onResumeMusic(Music music) {
		togglePlay(music);
	}

	default void onPauseMusic(Music music) {
		stop(music);
	}

	default void onPlayMusic(Music music) {
		play(music);
	}

	default void onNetworkUnavailable() {
		showMessage();
	}
}
