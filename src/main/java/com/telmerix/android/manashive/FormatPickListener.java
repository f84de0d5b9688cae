/*
 * Handles picks from the video converter's format popup by setting TelmeRix.outFormat, an
 * extension with a leading dot, together with the label txt_selectformat, chosen by action id
 * alone.
 */
package com.telmerix.android.manashive;

import com.popup.menu.OnMenuItemClickListener;
import com.popup.menu.PopupMenu;

	/**
	 * Maps the video converter's popup action codes 1 to 8 to an output extension and its label;
	 * any other code leaves the current choice unchanged.
	 */
	class FormatPickListener implements OnMenuItemClickListener
    {

        final TelmeRix owner;


        FormatPickListener(TelmeRix owner){
            this.owner = owner;
        }

        /**
         * The action ids come from the MenuEntry objects given to PopupMenu.addItem, so entries
         * must be built with 1 to 8 for a pick to register.
         */
        @Override
        public void onItemClick(PopupMenu source, int index, int action)
        {
            // Both fields change together so label and extension agree; e.g. action 4 sets .mov
            // and MOV.
            if(action == 1){
                owner.outFormat = ".mp4";
                owner.txt_selectformat.setText("MP4");
            }
    		else if(action == 2){
                owner.outFormat = ".avi";
                owner.txt_selectformat.setText("AVI");
            }
    		else if(action == 3){
                owner.outFormat = ".mpg";
                owner.txt_selectformat.setText("MPG");
            }
    		else if(action == 4){
                owner.outFormat = ".mov";
                owner.txt_selectformat.setText("MOV");
            }
    		else if(action == 5){
                owner.outFormat = ".mpeg";
                owner.txt_selectformat.setText("MPEG");
            }
    		else if(action == 6){
                owner.outFormat = ".flv";
                owner.txt_selectformat.setText("FLV");
            }
    		else if(action == 7){
                owner.outFormat = ".wmv";
                owner.txt_selectformat.setText("WMV");
            }
    		else if(action == 8){
                owner.outFormat = ".mkv";
                owner.txt_selectformat.setText("MKV");
            }

        }
    }
