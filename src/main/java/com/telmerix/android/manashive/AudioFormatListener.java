/*
 * Turns a pick in the owner's format menu into an output extension and its label. The picked
 * entry's action number, 1 to 9, selects the format; the dotted extension goes into
 * owner.outputExtension and the upper-case name into owner.formatText, so the choice lives only in
 * those two owner fields.
 */
package com.telmerix.android.manashive;

import com.popup.menu.OnMenuItemClickListener;
import com.popup.menu.PopupMenu;

	class AudioFormatListener implements OnMenuItemClickListener
    {
     
        final ConvertedAudioConvert owner;
         
          
        AudioFormatListener(ConvertedAudioConvert owner){
            this.owner = owner;
        }

        @Override
        public void onItemClick(PopupMenu source, int index, int action)
        {
            // Only action decides the format; a number outside 1 to 9 changes neither field, so
            // the previous choice stays.
            owner.formatMenu.getItem(index);
            //Recognize the format
            if(action == 1){
                // E.g. action 1 writes ".mp3" and shows MP3; each later number maps the same way
                // to its own extension.
                owner.outputExtension = ".mp3";
                owner.formatText.setText("MP3");
            }
    		else if(action == 2){
                owner.outputExtension = ".wav";
                owner.formatText.setText("WAV");
            }
    		else if(action == 3){
                owner.outputExtension= ".flac";
                owner.formatText.setText("FLAC");
            }
    		else if(action == 4){
                owner.outputExtension= ".aac";
                owner.formatText.setText("AAC");
            }
    		else if(action == 5){
                owner.outputExtension= ".m4a";
                owner.formatText.setText("M4A");
            }
    		else if(action == 6){
                owner.outputExtension=".wma";
                owner.formatText.setText("WMA");
            }
    		else if(action == 7){
                owner.outputExtension= ".opus";
                owner.formatText.setText("OPUS");
            }
    		else if(action == 8){
                owner.outputExtension= ".aiff";
                owner.formatText.setText("AIFF");
            }
    		else if(action == 9){
                owner.outputExtension= ".ogg";
                owner.formatText.setText("OGG");
            }
           
        }
    }
