/*
 * Binds SubjectDto entries into suggestion rows, each showing a logo that Picasso loads from
 * getClassLogoString, a class name and an action button. The button's text and icon depend on
 * whether the app is installed. Taps on the button and on the whole row both go to the callback
 * given to the constructor, through separate OnClickListener instances that carry the row
 * position.
 */
package com.it.fruitbenefits.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.it.fruitbenefits.R;
import com.it.fruitbenefits.dto.SubjectDto;
import com.it.fruitbenefits.utils.AppConstants;
import com.it.fruitbenefits.utils.OnClickListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SuggestionListAdapter extends RecyclerView.Adapter<SuggestionListAdapter.ViewHolder> implements AppConstants {


    private List<SubjectDto> subjectDtoList;
    private Context context;
    private OnClickListener.OnClickCallback onClickCallback;


    public SuggestionListAdapter(Context context, List<SubjectDto> subjectDtoList, OnClickListener.OnClickCallback onClickCallback) {
        this.context = context;
        this.subjectDtoList = subjectDtoList;
        this.onClickCallback = onClickCallback;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_suggestion, parent, false);
        return new ViewHolder(view);

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(SuggestionListAdapter.ViewHolder holder, int position) {
        SubjectDto classDTO = subjectDtoList.get(position);
        if (holder instanceof ViewHolder) {

            Picasso.with(context).load(classDTO.getClassLogoString()).into(holder.ivClass);
            // Installed apps get the open text with no icon and 20px side padding; the others get
            // the install text with a download icon on the left and 10px padding. Clearing the
            // drawables to 0 matters because a recycled holder may still carry the download icon;
            // the text size of 14 is in sp.
            if (classDTO.isAppInstall()) {
                holder.tvButton.setText(context.getString(R.string.open_h));
                holder.tvButton.setTextSize(14);
                holder.tvButton.setPadding(20, 5, 20, 5);
                holder.tvButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                holder.tvButton.setText(context.getString(R.string.install_h));
                holder.tvButton.setTextSize(14);
                holder.tvButton.setPadding(10, 5, 10, 5);
                holder.tvButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_download_white, 0, 0, 0);

            }
            holder.tvClassName.setText(classDTO.getClassName());

        }
        // Both listeners get the bound position, the shared callback and different tags, "item"
        // for the button and "item_view" for the row. They are set on every bind, so a recycled
        // holder reports its current position.
        holder.tvButton.setOnClickListener(new OnClickListener(position,
                onClickCallback, "item"));

        holder.itemView.setOnClickListener(new OnClickListener(position,
                onClickCallback, "item_view"));
    }

    @Override
    public int getItemViewType(int position) {

        // Always 0, because every row uses the same layout.
        return 0;
    }

    @Override
    public int getItemCount() {
        return subjectDtoList.size();
    }

    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled once in the constructor from list_item_suggestion, so binding reuses these
         * references.
         */
        TextView tvClassName, tvButton;
        ImageView ivClass;
        RelativeLayout rlData;
        View view;


        public ViewHolder(View v) {
            super(v);
            view = v.findViewById(R.id.view);

            rlData = v.findViewById(R.id.rl_data);
            tvButton = v.findViewById(R.id.tv_button);
            tvClassName = v.findViewById(R.id.tv_class_name);
            ivClass = v.findViewById(R.id.iv_class);
        }
    }
}
