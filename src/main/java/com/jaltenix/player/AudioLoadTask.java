package com.jaltenix.player;

public final class AudioLoadTask implements Runnable {
	final AudioListPage fragment;

	public AudioLoadTask(AudioListPage f) {
		this.fragment = f;
	}

	@Override
	public final void run() {
		// The page type picks the source: artist and album query by cateTitle, folders reuse
		// folderSongs, and anything else queries by playlistId.
		if (fragment.type.equals(fragment.context.getResources().getString(
				R.string.artistcate))) {
			fragment.audioList = fragment.dataManager.getAudiosByArtist(fragment.cateTitle);
		} else if (fragment.type.equals(fragment.context.getResources().getString(
				R.string.albumcate))) {
			fragment.audioList = fragment.dataManager.getAudiosByAlbum(fragment.cateTitle);
		} else if (fragment.type.equals(fragment.context.getResources().getString(
				R.string.folders))) {
			fragment.audioList = fragment.folderSongs;
		} else {
			fragment.audioList = fragment.dataManager.getAudiosInPlaylist(fragment.playlistId);
		}
		
		// audioList is replaced before message 1 tells the UI handler it is ready.
		fragment.uiHandler.sendEmptyMessage(1);
	}
}
