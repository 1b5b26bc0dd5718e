/*
 * Feeds an expandable help list: each HelpBasic topic is a parent row and its HelpContent
 * questions are child rows, each child holding an answer panel and an embedded video. Parent
 * expansion is left to the expandable-list library, while child expansion and the click flags live
 * on the model objects, so recycled rows are restored from the model on each bind. The first tap
 * on a topic or question is reported to the OnClickView listener with the topic key and the
 * model's count; later taps only toggle. Videos load into a WebView only when the device reports a
 * connection.
 */
package com.cydelor.user.android.features.Help.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.cydelor.user.R;
import com.cydelor.user.android.features.Help.Model.HelpBasic;
import com.cydelor.user.android.features.Help.Model.HelpContent;
import com.cydelor.user.android.features.Help.presenter.HelpPresenterImp;
import com.cydelor.user.android.utils.receivers.ConnectivityReceiver;

import java.util.List;

/**
 * Parent type HelpBasic, child type HelpContent; the two view holders are inner classes so they
 * can reach helpBasics, onClickView and changeRotate.
 */
public class HelpAdapter extends ExpandableRecyclerAdapter<HelpBasic, HelpContent, HelpAdapter.HelpBasicViewHolder, HelpAdapter.HelpContentViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Same list handed to the library; child rows look up their parent's topic and video in it by
     * position, so it must keep the library's parent order.
     */
    List<HelpBasic> helpBasics;
    private OnClickView onClickView;

    public HelpAdapter(OnClickView onClickView, @NonNull List<HelpBasic> parentItemList, Context context) {
        super(parentItemList);
        helpBasics = parentItemList;
        // The context is used only to get the inflater for both row layouts.
        mInflater = LayoutInflater.from(context);
        this.onClickView = onClickView;
    }

    @NonNull
    @Override
    public HelpBasicViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.help_row_parent, parentViewGroup, false);
        return new HelpBasicViewHolder(view);
    }

    @NonNull
    @Override
    public HelpContentViewHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.help_row_child, childViewGroup, false);
        return new HelpContentViewHolder(view);
    }

    @Override
    public void onBindParentViewHolder(@NonNull HelpBasicViewHolder parentViewHolder, int parentPosition, @NonNull HelpBasic helpBasic) {
        parentViewHolder.bind(helpBasic);
    }

    @Override
    public void onBindChildViewHolder(@NonNull HelpContentViewHolder childViewHolder, int parentPosition, int childPosition, @NonNull HelpContent helpContent) {
        childViewHolder.bind(helpContent, childPosition, parentPosition);
        // Loads the video found at parentPosition and childPosition in helpBasics, so those
        // indices must be valid in that list.
        childViewHolder.setVideo(helpBasics.get(parentPosition).getHelpContent().get(childPosition).getVideo());
    }

    /**
     * Returns an unstarted rotation animation lasting 350 ms; callers start it, turning the arrow
     * from start to end degrees, for example 0 to 180 when opening.
     */
    private ObjectAnimator changeRotate(ImageView image, float start, float end) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(image, "rotation", start, end);
        objectAnimator.setDuration(350);
        return objectAnimator;
    }

    public class HelpBasicViewHolder extends ParentViewHolder {

        @BindView(R.id.topic_tv)
        TextView topic;

        @BindView(R.id.expand_arrow_parent)
        ImageView arrowParent;

        @BindView(R.id.parent_view_id)
        LinearLayout linearLayout;

        public HelpBasicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(HelpBasic helpBasic) {
            // In Arabic the topic shows its description; the topic itself stays the Firebase key.
            topic.setText(HelpPresenterImp.currentLanguage.equals("arabic") ? helpBasic.getDescription() : helpBasic.getTopic());
            // A reused row's arrow follows this topic's expansion, not the last one shown in it.
            arrowParent.setRotation(isExpanded() ? 180f : 0f);

            // Expansion here uses the library's own state via isExpanded, expandView and
            // collapseView, and the arrow animation runs in the matching direction.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isExpanded()) {
                        collapseView();
                        changeRotate(arrowParent, 180f, 0f).start();
                    } else {
                        expandView();
                        changeRotate(arrowParent, 0, 180f).start();
                    }

                    // notify the listener only on the first click of this topic

                    if (helpBasic.isCounter()) {
                        // The flag lives on the HelpBasic, so it outlasts row reuse; true means
                        // not yet reported, the opposite of HelpContent's flag.
                        onClickView.onClickParent(helpBasic.getTopic(), helpBasic.getCount());
                        helpBasic.setCounter(false);
                    }
                }
            });
        }
    }

    public class HelpContentViewHolder extends ChildViewHolder {

        @BindView(R.id.ques_tv)
        TextView question;
        @BindView(R.id.ans_tv)
        TextView answer;
        @BindView(R.id.webView)
        WebView link;
        @BindView(R.id.expand_arrow_child)
        ImageView arrowChild;
        @BindView(R.id.answer_child_view)
        LinearLayout linearLayout;
        @BindView(R.id.ques_child_view)
        RelativeLayout relativeLayout;

        /**
         * Holds the row's root view; ButterKnife binds the fields from it.
         */
        View view;

        public HelpContentViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, view);
        }

        /**
         * childPosition and parentPosition are captured for the click report; the listener is set
         * anew on each bind, replacing the one from the row's previous item.
         */
        public void bind(final HelpContent helpContent, final int childPosition, final int parentPosition) {

            question.setText(helpContent.getQuestion());
            answer.setText(helpContent.getAnswer());
            // A reused row shows this question's expansion, not the last one shown in it.
            linearLayout.setVisibility(helpContent.isExpanded() ? View.VISIBLE : View.GONE);
            arrowChild.setRotation(helpContent.isExpanded() ? 180f : 0f);

            setVideo(helpContent.getVideo());

            // The question header is the click target; the answer panel and its arrow are toggled
            // from it.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Child expansion is kept on HelpContent, not in the library. The answer
                    // panel's visibility changes here and follows the model on each bind.
                    if (helpContent.isExpanded()) {
                        helpContent.setExpanded(false);
                        changeRotate(arrowChild, 180f, 0f).start();
                        linearLayout.setVisibility(View.GONE);
                    } else {
                        helpContent.setExpanded(true);
                        changeRotate(arrowChild, 0, 180f).start();
                        linearLayout.setVisibility(View.VISIBLE);
                    }

                    // Here false means not yet reported. Example: the first tap on the first
                    // question under parent 2 sends childNum 1, that parent's topic and the
                    // question's count; later taps send nothing.
                    if (!helpContent.isCounter()) {
                        Log.e("yy69", " " + parentPosition + " " + childPosition);
                        onClickView.onClickChild(childPosition + 1, helpBasics.get(parentPosition).getTopic(), helpContent.getCount());
                        helpContent.setCounter(true);
                    }
                }
            });
        }

        /**
         * String.valueOf turns a null video into the text null, and htmlEncode escapes quotes and
         * angle brackets so the URL stays inside the src attribute.
         */
        public void setVideo(String video) {
            final String frameVideo = "<html><body><iframe width=\"90%\" height=\"90%\" src=\"" + TextUtils.htmlEncode(String.valueOf(video)) + "\" frameborder=\"0\" allow=\"autoplay; encrypted-media\" allowfullscreen></iframe></body></html>";

            // Connectivity is checked only when the row is bound, so a row bound offline keeps its
            // player hidden until it is bound again.
            if (ConnectivityReceiver.isConnected()) {
                link.setVisibility(View.VISIBLE);

                link.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return false;
                    }
                });
                link.getSettings().setJavaScriptEnabled(true);
                link.loadData(frameVideo, "text/html", "utf-8");
            } else {
                link.setVisibility(View.GONE);
            }
        }
    }

    /**
     * count is the model's count, and childNum starts at 1.
     */
    public interface OnClickView {
        /**
         * headTitle is always the topic key from getTopic, even when the row shows the Arabic
         * description.
         */
        void onClickParent(String headTitle, int count);

        void onClickChild(int childNum, String headTitle, int count);
    }
}
