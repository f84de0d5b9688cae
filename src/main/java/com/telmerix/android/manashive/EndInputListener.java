package com.telmerix.android.manashive;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

	/**
	 * Validates the video converter's end time typed by the user and moves the right slice thumb.
	 */
	class EndInputListener implements TextView.OnEditorActionListener
	{
		final TelmeRix owner;

		EndInputListener(TelmeRix owner){
			this.owner = owner;
		}

		@Override
		public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
			// Any other action returns false, so the default handling runs.
			if (actionId == EditorInfo.IME_ACTION_DONE)
			{
				// An empty field is refilled from the right thumb, in whole seconds.
				if(owner.endTxt.getText().toString().trim().isEmpty())
				{
					// Truncated to whole seconds: 12999 ms gives 12.
					int progressend = owner.seekBar.getRightProgress()/1000;
					owner.endTxt.setText(progressend+"");
					new AlertDialog.Builder(owner)
					.setMessage("Enter the End Time !")
					.setPositiveButton(android.R.string.ok, null)
					.show();
				}
				else
				{
				// Text that is no int, such as a number too large for one, is past any clip and is
				// refused below.
				int inputtext;
				try {
					inputtext = Integer.parseInt(owner.endTxt.getText().toString());
				} catch (NumberFormatException e) {
					inputtext = Integer.MAX_VALUE;
				}

				// Zero, or more than the clip's duration, is rejected as an end time.
				if(inputtext == 0 || inputtext > owner.duration){
					// The field is reset to the thumb's current second before the dialog shows.
					int progress = owner.seekBar.getRightProgress()/1000;
					owner.endTxt.setText(progress + "");
					new AlertDialog.Builder(owner)
					.setMessage("Sorry .....")
					.setPositiveButton(android.R.string.ok, null)
					.show();
				}
				else
				{
					Log.e("", "select "+inputtext);

					// Rewritten from the parsed int, so the field shows it normalized: "007"
					// becomes 7.
					owner.endTxt.setText(""+inputtext);

					// The thumb goes to the typed second, in milliseconds; e.g. 10 gives 10000.
					owner.seekBar.setRightProgress(inputtext*1000);
				}
				}
				InputMethodManager inputManager = (InputMethodManager)
				view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

				// The keyboard is hidden for every Done action, valid or not.
				inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
				// Returning true consumes the Done action, so the editor does not handle it as
				// well.
				return true;
			}
			return false;
		}
	}
