package caldabex.reflex.callbacks;

import api.request.Music;

public interface ItemActionListener {
	void onCancel();
	
	void onDelete(Music music);
	
	void onEdit(Music music);
	
	void onOpen(Music music);
}
