/*
 * Handles the Done key on the owner's end-time field, where the user types whole seconds. A valid
 * value moves the slice bar's right thumb. Empty text, zero or a value above owner.duration
 * instead puts the thumb's current second back in the field and shows a notice whose button only
 * dismisses it. Any Done ends with the soft keyboard hidden and the action reported handled.
 */
package com.telmerix.android.manashive;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

	/**
	 * Validates the end time typed by the user and moves the right slice thumb.
	 */
	class EndTimeActionListener implements TextView.OnEditorActionListener
	{
		final ConvertedAudioConvert owner;
		
		EndTimeActionListener(ConvertedAudioConvert owner){
			this.owner = owner;
		}

		@Override
		public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
			if (actionId == EditorInfo.IME_ACTION_DONE)
			{
				if(owner.endTimeInput.getText().toString().trim().isEmpty())
				{
					// Thumb positions are milliseconds; integer division drops the remainder, e.g.
					// 65400 gives 65.
					int progressSeekbarright = owner.sliceSeekBar.getRightProgress();
					int progressend = progressSeekbarright/1000;
					owner.endTimeInput.setText(progressend+"");
					new AlertDialog.Builder(owner)
					.setMessage("Enter the End Time !")
					.setPositiveButton(android.R.string.ok,new EndTimeDismissListener(this))
					.show();

				}
				else
				{
				// Text that is no int, such as a number too large for one, is past any clip and is
				// refused below.
				int inputtext;
				try {
					inputtext = Integer.parseInt(owner.endTimeInput.getText().toString());
				} catch (NumberFormatException e) {
					inputtext = Integer.MAX_VALUE;
				}
				
				if(inputtext == 0 ){
					int progressSeekbarright1 = owner.sliceSeekBar.getRightProgress();
					int progress1 = progressSeekbarright1/1000;
					owner.endTimeInput.setText(progress1 + "");
					new AlertDialog.Builder(owner)
					.setMessage("Sorry .....")
					.setPositiveButton(android.R.string.ok,new EndTimeZeroDismissListener(this))
					.show();
				}
				else if(inputtext > owner.duration ){
					
					// Only values strictly above duration are refused, so typing exactly duration
					// is accepted.
					int progressSeekbarright = owner.sliceSeekBar.getRightProgress();
					int progress = progressSeekbarright/1000;
					owner.endTimeInput.setText(progress + "");
					new AlertDialog.Builder(owner)
					.setMessage("Sorry .....")
					.setPositiveButton(android.R.string.ok,new EndTimeRangeDismissListener(this))
					.show();
				}
				else
				{
					int select = inputtext;
					
					Log.e("", "select "+select);
					
					owner.endTimeInput.setText(""+select);

					// The thumb goes to the typed second, in milliseconds; e.g. 10 gives 10000.
					owner.sliceSeekBar.setRightProgress(select*1000);
				}
				}
				// Runs after every branch, so the keyboard closes even while a dialog is shown.
				InputMethodManager inputManager = (InputMethodManager)
				view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

				inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
				return true;
			}
			// Other editor actions return false, leaving them to the TextView's default handling.
			return false;
		}
	}
