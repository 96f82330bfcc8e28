/*
 * Handles one click in the search flow of a SearchTask, with the action chosen by the mode passed
 * to the constructor. Mode 1 clears the results, opens the search dialog again and dismisses the
 * active dialog, while mode 0 only clears and dismisses. Mode 2 switches the screen to a results
 * list built from the task's query and the activity's shared result list. Any other mode cancels
 * the task and sets BibleRepository.useOldTestament to true.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitra.shonabible.R;

import java.util.List;
import java.util.Objects;

import app.bible.BibleRepository;
import me.zhanghai.android.fastscroll.FastScrollerBuilder;

 public final class SearchClickListener implements View.OnClickListener {
     public final int mode;
     public final SearchTask task;

     public SearchClickListener(SearchTask task, int mode) {
         this.task = task;
         this.mode = mode;
     }

     @Override
     public void onClick(View v) {
         switch (mode) {
             case 1:
                 task.activity.searchResults.clear();
                 task.activity.showSearchDialog();
                 task.activity.activeDialog.dismiss();
                 break;

             case 0:
                 task.activity.searchResults.clear();
                 task.activity.activeDialog.dismiss();
                 break;

             // Shows the results layout and makes the main layout invisible, which keeps its space
             // in the layout. It then wires the close, back and menu buttons and fills the results
             // list before dismissing the dialog.
             case 2:

                 Toast.makeText(task.activity, "showing results", Toast.LENGTH_SHORT).show();

                 // The adapter and the menu listener get this same list object, so a later clear
                 // in mode 0 or 1 also empties what they hold.
                 List results = task.activity.searchResults;
                 String query = task.query;
                 task.activity.resultsLayout.setVisibility(View.VISIBLE);
                 task.activity.mainLayout.setVisibility(View.INVISIBLE);
                 RecyclerView recycler = task.activity.findViewById(R.id.mylistv);

                 ImageView close = task.activity.findViewById(R.id.close2);
                 ImageView back = task.activity.findViewById(R.id.backBtn);
                 ImageView menu = task.activity.findViewById(R.id.favoriteBtn);
                 TextView title = task.activity.findViewById(R.id.indexTv);

                 title.setText(task.activity.selectedTab + " Search results for " + query);

                 close.setOnClickListener(
                         new MainMenuClickListener(
                                 task.activity,
                                 2
                         ));

                 back.setOnClickListener(
                         new MainMenuClickListener(
                                 task.activity,
                                 3
                         ));

                 menu.setOnClickListener(
                         new ActionClickListener2(
                                 task.activity,
                                 results,
                                 2
                         ));

                 SearchResultAdapter adapter = new SearchResultAdapter(task.activity, results, query);
                 // A vertical list that is not reversed.
                 recycler.setLayoutManager(new LinearLayoutManager(task.activity, 1, false));
                 recycler.setAdapter(adapter);

                 // Adds a fast-scroll thumb over the results list using the highlighter drawable
                 // as its track; requireNonNull throws if that drawable cannot be loaded.
                 FastScrollerBuilder divider = new FastScrollerBuilder(recycler);
                 divider.useMd2Style();
                 Drawable drawable = AppCompatResources.getDrawable(task.activity, R.drawable.highlighter);
                 Objects.requireNonNull(drawable);
                 divider.setTrackDrawable(drawable);
                 divider.build();

                 task.activity.activeDialog.dismiss();
                 break;


             default:
                 // Passing true lets the cancel interrupt the task if it is running.
                 task.self.cancel(true);
                 BibleRepository.useOldTestament = true;
         }
     }
 }
