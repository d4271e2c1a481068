/*
 * A RecyclerView adapter over a caller-owned list of HealthKnowledgeBean. Each row is inflated
 * from item_health_knowledge, and binding puts the bean's title and content into that row's two
 * TextViews. The list is held by reference, so the caller's later changes to it show only after
 * the caller notifies the adapter.
 */
package com.norberex.duo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norberex.duo.R;
import com.norberex.duo.bean.HealthKnowledgeBean;

import java.util.List;

/** Shows the health tips of the walk tab, each with its title and content. */
public class HealthKnowledgeAdapter extends RecyclerView.Adapter<HealthKnowledgeAdapter.ViewHolder> {

    public List<HealthKnowledgeBean> knowledgeList;

    public HealthKnowledgeAdapter(List<HealthKnowledgeBean> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_knowledge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position always lies within getItemCount, which is the current size of the same list.
        HealthKnowledgeBean knowledge = knowledgeList.get(position);
        holder.title.setText(knowledge.getTitle());
        holder.content.setText(knowledge.getContent());
    }

    @Override
    public int getItemCount() {
        return knowledgeList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView content;

        /**
         * The two TextViews are looked up once per holder, so binding a recycled row only sets
         * text.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.tv_content);
        }
    }
}
