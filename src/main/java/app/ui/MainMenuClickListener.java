/*
 * Handles the main screen's menu clicks, with action choosing the result: 0 opens a bottom sheet
 * for picking which testament to show, 1 opens login or the user profile depending on the
 * signed-in Firebase user, 2 and 3 call MainActivity.showMainPanel, and any other value opens the
 * search dialog. The testament sheet marks the current choice and hands the actual change to
 * TestamentChoiceListener.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.dalvitra.shonabible.LoginActivity;
import com.dalvitra.shonabible.MainActivity;
import com.dalvitra.shonabible.R;
import com.dalvitra.shonabible.UserProfile;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (action) {
            case 0:
            int e = MainActivity.DEFAULT_TAB;
            BottomSheetDialog alertDialog = new BottomSheetDialog(activity);
            alertDialog.setDismissWithAnimation(true);
            // findViewById returns null if clickedView has no such child; with attachToRoot false
            // the parent only supplies layout parameters, and setContentView attaches the view
            // later.
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.testament_dialog, (ViewGroup)clickedView.findViewById(R.id.testament_dialog), false);
            ImageView allImage = (ImageView)view.findViewById(R.id.allImage);
            ImageView oldImage = (ImageView)view.findViewById(R.id.oldImage);
            ImageView newImage = (ImageView)view.findViewById(R.id.newImage);
            TextView allText = (TextView)view.findViewById(R.id.allText);
            TextView oldText = (TextView)view.findViewById(R.id.oldText);
            TextView newText = (TextView)view.findViewById(R.id.newText);
            // All three check marks start hidden; the equals tests below reveal at most one, and a
            // testament other than all, old or new leaves none marked.
            allImage.setVisibility(View.GONE);
            oldImage.setVisibility(View.GONE);
            newImage.setVisibility(View.GONE);
            if(activity.testament.equals("all")) {
               // Only the chosen row's text is recoloured; the other two keep the layout's colour.
               allText.setTextColor(activity.getResources().getColor(R.color.scripture_highlight));
               allImage.setVisibility(View.VISIBLE);
            }

            if(activity.testament.equals("old")) {
               oldText.setTextColor(activity.getResources().getColor(R.color.scripture_highlight));
               oldImage.setVisibility(View.VISIBLE);
            }

            if(activity.testament.equals("new")) {
                newText.setTextColor(activity.getResources().getColor(R.color.scripture_highlight));
                newImage.setVisibility(View.VISIBLE);
            }


            // The three choice listeners share one editor and the same dialog. The index 0, 1, 2 maps
            // to all, old and new in TestamentChoiceListener.
            final SharedPreferences.Editor editor = activity.testamentPrefs.edit();
            // Each listener gets this same dialog so whichever row is tapped can dismiss it.
            final BottomSheetDialog final_AlertDialog = alertDialog;
            view.findViewById(R.id.All_Testament).setOnClickListener(new TestamentChoiceListener(activity, editor, final_AlertDialog, 0));
            view.findViewById(R.id.old_testament).setOnClickListener(new TestamentChoiceListener(activity, editor, final_AlertDialog, 1));
            view.findViewById(R.id.new_testament).setOnClickListener(new TestamentChoiceListener(activity, editor, final_AlertDialog, 2));
            // The view is set before show so the sheet opens with this content.
            alertDialog.setContentView(view);
            alertDialog.show();
            break;
         case 1:
            Intent intent;
            // With no current user the login screen opens; otherwise the profile screen opens.
            if(FirebaseAuth.getInstance().getCurrentUser() == null) {
               intent = new Intent(activity, LoginActivity.class);
            } else {
               int e1 = MainActivity.DEFAULT_TAB;
               intent = new Intent(activity, UserProfile.class);
            }

            MainActivity current = activity;
            current.startActivity(intent);
            break;
         case 2:
            // Actions 2 and 3 behave the same.
            MainActivity.showMainPanel(activity);
            break;

            case 3:
            MainActivity.showMainPanel(activity);
            break;

            default:
             int intV = MainActivity.DEFAULT_TAB;

              // Every action value outside 0 to 3 ends here.
              activity.showSearchDialog();
         }
   }
}
