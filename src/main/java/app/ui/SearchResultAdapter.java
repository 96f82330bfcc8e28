/*
 * Binds search-result verses into list rows and places native ad rows among them. The view type is
 * the position modulo 10: type 0 inflates an ad row that loads a native ad on each bind, and types
 * 1 to 9 inflate a search row. A search row shows "book chapter:verse", the verse text with its
 * first case-insensitive match of the query colored blue, and two icons wired to
 * CopyShareListener. buildShareText formats a verse for sharing with the chosen Bible version.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.dalvitra.shonabible.R;

import app.core.DispatchHolder;

import java.util.List;


public final class SearchResultAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final String query;
    /**
     * Untyped list whose elements are cast to BookItem when a row is bound.
     */
    public final List verses;

    public SearchResultAdapter(Context context, List verses, String query) {
        this.context = context;
        this.query = query;
        this.verses = verses;
    }

    @Override
    public final int getItemCount() {
        return this.verses.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = this.context;
        // Each bind of an ad row builds a new AdLoader and sends a new request.
        if (holder.getItemViewType() == 0) {
            TemplateViewHolder templateViewHolder = (TemplateViewHolder) holder;
            AdLoader.Builder builder = new AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID");
            TemplateView adView = templateViewHolder.adView;
            builder.forNativeAd(new TemplateAdLoadListener(adView, 18));
            builder.withAdListener(new AdVisibilityListener(adView, 2));
            AdLoader loader = builder.build();
            loader.loadAd(new AdRequest.Builder().build());
            return;
        }
        NoteViewHolder2 noteViewHolder2 = (NoteViewHolder2) holder;
        BookItem b2 = (BookItem) this.verses.get(position);
        String str = b2.bookName + " " + b2.chapter + ":" + b2.verse;
        TextView textView = noteViewHolder2.titleView;
        textView.setText(str);
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        TextView bodyView = noteViewHolder2.bodyView;
        bodyView.setLineSpacing(0.0f, 1.4f);
        String text = b2.text;
        // Highlights the first match of the query in the verse text
        if (text.toLowerCase().contains(this.query.toLowerCase())) {
            // For example, the query "love" in "God so loved" starts at index 7, so the span
            // covers 7 up to 11.
            int indexOf = text.toLowerCase().indexOf(this.query.toLowerCase());
            int length = this.query.length() + indexOf;
            if (indexOf != -1) {
                SpannableString spannableString = new SpannableString(text);
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end of the
                // match is not colored.
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_500)), indexOf, length, 33);
                bodyView.setText(spannableString);
            } else {
                bodyView.setText(text);
            }
        } else {
            // A text without the query is shown plain, so a recycled row drops the earlier verse.
            bodyView.setText(text);
        }
        // Each icon gets its own listener carrying the reference and verse, told apart by codes 0
        // and 1.
        noteViewHolder2.rightIcon.setOnClickListener(new CopyShareListener(this, str, b2, 0));
        noteViewHolder2.leftIcon.setOnClickListener(new CopyShareListener(this, str, b2, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            return new TemplateViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ad_row, viewGroup, false));
        }
        // Every view type other than 0 uses this search-row layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_row, viewGroup, false);
        NoteViewHolder2 noteViewHolder2 = new NoteViewHolder2(view);
        noteViewHolder2.titleView = (TextView) view.findViewById(R.id.headName);
        noteViewHolder2.bodyView = (TextView) view.findViewById(R.id.bodyText);
        ConstraintLayout findViewById = (ConstraintLayout) view.findViewById(R.id.mainHolder);
        noteViewHolder2.rightIcon = (ImageView) view.findViewById(R.id.rightIcon);
        noteViewHolder2.leftIcon = (ImageView) view.findViewById(R.id.leftIcon);
        noteViewHolder2.listener = new DispatchHolder(this, 9);
        // Taps on the whole row go to the holder, which carries a DispatchHolder listener tied to
        // this adapter.
        findViewById.setOnClickListener(noteViewHolder2);
        return noteViewHolder2;
    }

    // Every tenth row is a native ad
    @Override
    public final int getItemViewType(int position) {
        // For example, position 30 gives 0 and becomes an ad row, while position 23 gives 3 and
        // becomes a search row.
        return position % 10;
    }

    /**
     * Builds the shared text as the reference, the upper-cased version in parentheses, the verse
     * text and a promotional line with a store link made from the package name. With no saved
     * version, "kjv" is used and shown as "KJV".
     */
    public final String buildShareText(String str, String str2) {
        Context context = this.context;
        String str3 = " Get the latest Daily Shona Bible designed for easy Bible reading and Bible studies. \n\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName();
        String upperCase = context.getSharedPreferences("bookVersion", Context.MODE_PRIVATE).getString("version", "kjv").toUpperCase();
        return str + " (" + upperCase + ") \n\n" + str2 + "\n\n" + str3;
    }
}
