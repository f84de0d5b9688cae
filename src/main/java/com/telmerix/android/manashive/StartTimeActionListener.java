package com.telmerix.android.manashive;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

	/**
	 * Checks the start time typed in whole seconds and moves the left slice thumb when the value
	 * is valid.
	 */
	class StartTimeActionListener implements TextView.OnEditorActionListener
	{
		final ConvertedAudioConvert owner;

		StartTimeActionListener(ConvertedAudioConvert owner){
			this.owner = owner;
		}

		@Override
		public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
			if (actionId == EditorInfo.IME_ACTION_DONE){

				Log.e("","Ending Time"+owner.duration);

				// An empty field is refilled from the left thumb, in whole seconds, and the user
				// is prompted.
				if(owner.startTimeInput.getText().toString().trim().isEmpty())
				{
					int progressSeekbarleft = owner.sliceSeekBar.getLeftProgress();
					int progress = progressSeekbarleft/1000;
					owner.startTimeInput.setText(progress + "");
					new AlertDialog.Builder(owner)
							.setMessage("Enter the Start Time !")
							.setPositiveButton(android.R.string.ok, new StartTimeDismissListener(this))
							.show();
				}
				else
				{
					// Text that is no int, such as a number too large for one, is past any clip and is
					// refused below.
					int inputtext;
					try {
						inputtext = Integer.parseInt(owner.startTimeInput.getText().toString());
					} catch (NumberFormatException e) {
						inputtext = Integer.MAX_VALUE;
					}

					// A start at or past duration is rejected and the field is reset from the
					// thumb.
					if(inputtext >= owner.duration ) {

						int progressSeekbarleft1 = owner.sliceSeekBar.getLeftProgress();
						int progress1 = progressSeekbarleft1/1000;
						owner.startTimeInput.setText(progress1 + "");
						new AlertDialog.Builder(owner)
								.setMessage("Sorry .....")
								.setPositiveButton(android.R.string.ok, new StartTimeRangeDismissListener(this))
								.show();
					}
					else
					{
						int select = inputtext;

						// The thumb goes to the typed second, in milliseconds; e.g. 5 gives 5000.
						int userinput = select*1000;

						Log.e("", "===User input"+userinput);

						owner.sliceSeekBar.setLeftProgress(userinput);
					}

				}
				InputMethodManager inputManager = (InputMethodManager)
						view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

				// The keyboard is hidden for every Done action, valid or not.
				inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
				return true;
			}
			// Other actions are not consumed, so the editor handles them itself.
			return false;
		}
	}
