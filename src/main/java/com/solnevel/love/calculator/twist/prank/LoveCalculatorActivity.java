/*
 * Runs the main screen of a name-based love calculator. A tap on the image button reads both
 * names, checks them, scores them with LovePercentage and shows the score in a dialog with a
 * random two-line phrase picked by score band. A long press scores the same names but lifts the
 * result into the 90s before showing it. The two name fields sit on the activity, so validation
 * and showResult read what the listener has just captured. A help dialog appears at start until
 * the user ticks its checkbox, and library calls at creation and teardown only log their failures.
 */
package com.solnevel.love.calculator.twist.prank;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import b.a.e;

import com.appbrain.c;

import java.util.Random;

public class LoveCalculatorActivity extends Activity {

	/**
	 * Six score bands by fourteen strings: each row holds seven phrases, each split into halves at
	 * an even index and the odd index after it, from row 0 for the highest scores down to row 5
	 * for the lowest; showResult joins a pair with a space.
	 */
	private static String [][] resultPhrases;
	/**
	 * Set anew on each showResult call to the even index of the first half; kept as fields but
	 * only read inside that call.
	 */
	private int phraseIndex;
	private int phraseRow;

	static{
		resultPhrases = new String[6][14];
		 
		resultPhrases[0][0] = "WOW! You have";
		resultPhrases[0][1] = "found the one!";

		resultPhrases[0][2] = "This is your";
		resultPhrases[0][3] = "soul mate!";

		resultPhrases[0][4] = "A perefect";
		resultPhrases[0][5] = "match!";

		resultPhrases[0][6] = "Can you hear the";
		resultPhrases[0][7] = "wedding bells?";

		resultPhrases[0][8] = "WOOHOO! This";
		resultPhrases[0][9] = "one is a must!";

		resultPhrases[0][10] = "This one is";
		resultPhrases[0][11] = "god's work";

		resultPhrases[0][12] = "A match";
		resultPhrases[0][13] = "from heaven";


		resultPhrases[1][0] = "This couple has";
		resultPhrases[1][1] = "a big future!";

		resultPhrases[1][2] = "The knight and";
		resultPhrases[1][3] = "his lady";

		resultPhrases[1][4] = "I can see";
		resultPhrases[1][5] = "the huge love";

		resultPhrases[1][6] = "An amazing";
		resultPhrases[1][7] = "connection!";

		resultPhrases[1][8] = "Don't you lose";
		resultPhrases[1][9] = "this one!";

		resultPhrases[1][10] = "Love is in";
		resultPhrases[1][11] = "the air";

		resultPhrases[1][12] = "Yep, this one";
		resultPhrases[1][13] = "is great!";


		resultPhrases[2][0] = "Maybe you";
		resultPhrases[2][1] = "should move on";

		resultPhrases[2][2] = "Are you sure";
		resultPhrases[2][3] = "about that?";

		resultPhrases[2][4] = "I could";
		resultPhrases[2][5] = "be wrong...";

		resultPhrases[2][6] = "Maybe and";
		resultPhrases[2][7] = "maybe not...";

		resultPhrases[2][8] = "The future is";
		resultPhrases[2][9] = "a little vague";

		resultPhrases[2][10] = "Maybe you should";
		resultPhrases[2][11] = "reconsider";

		resultPhrases[2][12] = "Maybe with a";
		resultPhrases[2][13] = "little work...";


		resultPhrases[3][0] = "you should";
		resultPhrases[3][1] = "move on";

		resultPhrases[3][2] = "That's what the";
		resultPhrases[3][3] = "calculator says";

		resultPhrases[3][4] = "Maybe";
		resultPhrases[3][5] = "I'm wrong...";

		resultPhrases[3][6] = "You can find";
		resultPhrases[3][7] = "a better match";

		resultPhrases[3][8] = "The future";
		resultPhrases[3][9] = "is vague";

		resultPhrases[3][10] = "I'm not sure";
		resultPhrases[3][11] = "about that...";

		resultPhrases[3][12] = "Maybe with a";
		resultPhrases[3][13] = "lot of work...";
		

		
		resultPhrases[4][0] = "The love is";
		resultPhrases[4][1] = "not real here";

		resultPhrases[4][2] = "This couple is";
		resultPhrases[4][3] = "missing something";

		resultPhrases[4][4] = "I don't think";
		resultPhrases[4][5] = "you should...";

		resultPhrases[4][6] = "You should find";
		resultPhrases[4][7] = "a better match";

		resultPhrases[4][8] = "I see no";
		resultPhrases[4][9] = "future here";

		resultPhrases[4][10] = "I sense a";
		resultPhrases[4][11] = "wrong choice";

		resultPhrases[4][12] = "This is a";
		resultPhrases[4][13] = "wrong choice";

		

		resultPhrases[5][0] = "1 + 1";
		resultPhrases[5][1] = "= 0 ?";
		
		resultPhrases[5][2] = "This one won't";
		resultPhrases[5][3] = "give you comfort";

		resultPhrases[5][4] = "You are looking";
		resultPhrases[5][5] = "the wrong way...";

		resultPhrases[5][6] = "You should";
		resultPhrases[5][7] = "move on";

		resultPhrases[5][8] = "There are plenty";
		resultPhrases[5][9] = "of other fish";

		resultPhrases[5][10] = "Run Forest";
		resultPhrases[5][11] = "Run!!!";

		resultPhrases[5][12] = "In two words:";
		resultPhrases[5][13] = "Rock bottom...";
	}
	/**
	 * Captured from the edit texts by both listeners right before isInputValid and showResult,
	 * which read them, so those two must run after the capture.
	 */
	String firstName, secondName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		final LoveCalculatorActivity activity = this;
		ImageView button = findViewById(R.id.imageViewButton);

		button.setOnClickListener(new View.OnClickListener(){

			public void onClick(View view) {

				firstName = ((EditText)activity.findViewById(R.id.editTextFirstName)).getText().toString();
				secondName = ((EditText)activity.findViewById(R.id.editTextSecondName)).getText().toString();
				if(!isInputValid())
					return;


				Log.d(activity.getLocalClassName(), "name1 " + firstName + " name2 " + secondName);
				// A new LovePercentage per tap; its result depends only on the names, so the same
				// pair always gets the same score while the phrase varies with the random draw.
				LovePercentage percent = new LovePercentage();
				percent.setNames(firstName, secondName);
				int love = percent.computePercentage();

				showResult(love);
				Log.d(activity.getLocalClassName(), "love is " + love);
			}

		}

		);			

		// Returning true consumes the long press, so the plain click handler does not also run for
		// it; invalid input also returns true after the alert.
		button.setOnLongClickListener(new View.OnLongClickListener(){

			public boolean onLongClick(View view) {
				firstName = ((EditText)activity.findViewById(R.id.editTextFirstName)).getText().toString();
				secondName = ((EditText)activity.findViewById(R.id.editTextSecondName)).getText().toString();

				if(!isInputValid())
					return true;
				Log.d(activity.getLocalClassName(), "name1 " + firstName + " name2 " + secondName);
				LovePercentage percent = new LovePercentage();
				percent.setNames(firstName, secondName);
				int love = percent.computePercentage();
				Log.d(activity.getLocalClassName(), "love per " + love);
				// Dividing by ten keeps only the leading digit of a two-digit score, then adding
				// 90 lifts it: 57 becomes 5 then 95, and 7 stays 7 then becomes 97, so showResult
				// lands in row 0.
				if(love > 9)
					love = love / 10;

				love += 90; 
				showResult(love);
				return true;
			}

		}

		);

		// The key holds the help dialog's checkbox state; true means the user asked not to see it,
		// and a missing key defaults to false, so the dialog shows on first start.
		boolean helpDisabled = getSharedPreferences("prefFile", MODE_PRIVATE).getBoolean("showMsg", false);
		if(!helpDisabled){
		// description of application
		final String desc = getString(R.string.description);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE); 

		View layout = inflater.inflate(R.layout.help_dialog,null);
		AlertDialog.Builder altBx = new AlertDialog.Builder(this);

		altBx.setView(layout); 

		final AlertDialog dialog = altBx.create();

		Button dialog_ok = layout.findViewById(R.id.button_ok);
		final CheckBox box = layout.findViewById(R.id.disable_dialog);
		TextView msg = layout.findViewById(R.id.textViewMsg);
		msg.setText(desc);

		dialog_ok.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				// commit writes synchronously before the dialog closes; an unticked box writes
				// false, so the dialog returns on the next launch.
				SharedPreferences.Editor editor =  getSharedPreferences("prefFile", MODE_PRIVATE).edit();
				editor.putBoolean("showMsg", box.isChecked());
				editor.commit();
				dialog.dismiss();
			}
		});
		// Not cancelable, so the OK button is the only way out and the checkbox choice is written
		// every time the dialog closes.
		dialog.setCancelable(false);
		dialog.show();
		}
		
		// Any exception here is logged and swallowed so the screen still works.
		try{
			// Initialize AppBrain
			c.a(this);
		} catch (Exception e) { 
			Log.d(getLocalClassName(), "cant init AppBrain");
		}
	}

	public final boolean isInputValid(){
		boolean result = true;
		// Checks the first name before the second, so at most one alert appears and focus goes to
		// the first empty field; only length is tested, so a name of spaces alone passes.
		if(firstName == null || (result && firstName.length() == 0)){
			showAlert(this,getString(R.string.needName));
			EditText et = findViewById(R.id.editTextFirstName);
			et.requestFocus();
			
			result = false;
		}
		else if(secondName == null ||( result && secondName.length() == 0)){
			showAlert(this,getString(R.string.needName));
			EditText et = findViewById(R.id.editTextSecondName);
			et.requestFocus();
			
			result = false;
		}
		
		return result;
	}

	public final void showResult(int percent){
		AlertDialog.Builder builder = new  AlertDialog.Builder(this);
		builder.setTitle("Love");
		Random rg = new Random();
		// even index of the first half of a phrase pair
		phraseIndex = Math.abs(rg.nextInt()) % 7;
		phraseIndex *= 2;
		// Bands: above 89 is row 0, 80 to 89 row 1, 70 to 79 row 2, 60 to 69 row 3, 50 to 59 row
		// 4, anything lower row 5; a score of 75 shows a row 2 phrase.
		if(percent > 89){
			phraseRow = 0;
		}else
			if(percent > 79){
				phraseRow = 1;
			}else
				if(percent > 69){
					phraseRow = 2;
				}else
					if(percent > 59){
						phraseRow = 3;
					}else
						if(percent > 49){
							phraseRow = 4;
						}else
							phraseRow = 5;

		// Names are compared after uppercasing and trimming, the same way LovePercentage
		// normalizes them, so " ann" and "ANN" count as one person and no phrase is shown.
		if(firstName.toUpperCase().trim().equals(secondName.toUpperCase().trim()))
			builder.setMessage("Yep, everyone loves themselves... " + firstName + " has " + percent + "% of pure self love...");
		else
			builder.setMessage("Love Between " + firstName + " and " + secondName + " has " + percent + "% of success\n\n" + resultPhrases[phraseRow][phraseIndex] + " " + resultPhrases[phraseRow][phraseIndex+1]);

		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
			}
		});

		AlertDialog resultDialog = builder.create();
		resultDialog.show();
	}



	/**
	 * Static, so it needs a context passed in; the OK button cancels and then dismisses the
	 * dialog.
	 */
	private static void showAlert(Context context, String msg){
		AlertDialog.Builder adb = new AlertDialog.Builder(context);
		adb.setPositiveButton(context.getResources()
				.getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						dialog.dismiss();
					}
				});
		
		adb.setMessage(msg);
		adb.show();
	}
	
	@Override
	protected void onDestroy() { 
		
		// Any exception from these calls, including the IllegalStateException raised when the
		// check fails, is caught and logged, so super.onDestroy below still runs.
		try{
			//show the appbrain's offerwall if ready
			if (!e.a().b()) {
				throw new IllegalStateException(
						"Please call AppBrain.init(context) in the onCreate of your Activity, or AppBrain.initApp() in the onCreate of your Application or Service or as the first thing in a BroadcastReceiver");
			}
			e.a().a(this);
		} catch (Exception ex) {
			Log.d(getLocalClassName(), "cant show AppBrain OfferWall");
		} 
	
		super.onDestroy();
	}
}
