/*
 * Holds a RecyclerView row that shows a native ad template, and looks up its TemplateView by the
 * id my_template once, when the holder is created.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.dalvitra.shonabible.R;

public final class TemplateViewHolder extends RecyclerView.ViewHolder {
    public final TemplateView adView;
    public TemplateViewHolder(View view) {
        super(view);
        adView = view.findViewById(R.id.my_template);


    }

}
