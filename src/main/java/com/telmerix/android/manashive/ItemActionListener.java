/*
 * Dispatches a pick from the home screen's video menu by its action number. Action 1 opens the
 * cutter on the selected path, 2 deletes the selected media through MediaDeleter, and 4 shares the
 * selected URI. All inputs come from selection fields kept on AndroidHomeConverter, and any other
 * number, including 3, does nothing.
 */
package com.telmerix.android.manashive;

import android.util.Log;

import com.app.allmodel.MediaDeleter;
import com.popup.menu.OnMenuItemClickListener;
import com.popup.menu.PopupMenu;

	class ItemActionListener implements OnMenuItemClickListener
    {
		final AndroidHomeConverter owner;
		
		ItemActionListener(AndroidHomeConverter owner){
			this.owner = owner;
		}

		@Override
		public void onItemClick(PopupMenu source, int index,
                      int action) {
			
			owner.videoMenu.getItem(index);
			
	        // Edit
	        if (action == 1) {
	        	Log.e("", " == edit ==");
			owner.openVideoCutter(owner.selectedPath);
	        }
	        
	        // Delete
	        else if (action == 2) {
	        	Log.e("", " == delete ==");
			MediaDeleter.delete(owner.selectedPath, owner.selectedPosition, owner.selectedUri);
	        }
	        
	        // Share
	        else if (action == 4) {
	        	Log.e("", " == share ==");
			owner.shareAudio(owner.selectedUri);
	        }

		}
	}
