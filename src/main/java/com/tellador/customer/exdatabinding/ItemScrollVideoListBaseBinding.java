/*
 * Binds a video list item layout to typed references without requiring any particular child to
 * exist. bind calls findViewById sixteen times on the root and passes each result, null or not,
 * straight to the private constructor. Layouts that carry only some of these ids can therefore
 * share this binding. A missing child never makes bind fail; only the cast of the root can. Most
 * fields are marked @Nullable, so callers test them before use.
 */
package com.tellador.customer.exdatabinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aoaojao.app.global.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ItemScrollVideoListBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds null whenever the bound layout has no view with the matching id.
   */
  @Nullable
  public final TextView commentActionTv;

  @Nullable
  public final TextView commentCountTv;

  @Nullable
  public final TextView collectVideoTv;

  @Nullable
  public final ImageView fullScreenImg;

  @Nullable
  public final ImageView headImg;

  @Nullable
  public final TextView lessonDesc;

  @Nullable
  public final TextView lessonName;

  @Nullable
  public final ImageView myFocusImg;

  @Nullable
  public final TextView playCount;

  @Nullable
  public final TextView praiseAction;

  @Nullable
  public final TextView praiseCount;

  @NonNull
  public final TextView shareAction;

  /**
   * Typed as a plain View, so any view class carrying this id is accepted without narrowing.
   */
  @Nullable
  public final View teachDetailRegion;

  @Nullable
  public final TextView teacherName;

  @Nullable
  public final TextView uploadTime;

  @Nullable
  public final PlayerView playerView;

  /**
   * Private; bind is the only caller and passes findViewById results through unchanged, nulls
   * included.
   */
  private ItemScrollVideoListBaseBinding(@NonNull ConstraintLayout rootView,
      @Nullable TextView commentActionTv, @NonNull TextView commentCountTv,
      @Nullable TextView collectVideoTv, @Nullable ImageView fullScreenImg,
      @Nullable ImageView headImg, @Nullable TextView lessonDesc, @Nullable TextView lessonName,
      @Nullable ImageView myFocusImg, @Nullable TextView playCount,
      @Nullable TextView praiseAction, @Nullable TextView praiseCount,
      @Nullable TextView shareAction, @Nullable View teachDetailRegion,
      @Nullable TextView teacherName, @Nullable TextView uploadTime,
      @Nullable PlayerView playerView) {
    this.rootView = rootView;
    this.commentActionTv = commentActionTv;
    this.commentCountTv = commentCountTv;
    this.collectVideoTv = collectVideoTv;
    this.fullScreenImg = fullScreenImg;
    this.headImg = headImg;
    this.lessonDesc = lessonDesc;
    this.lessonName = lessonName;
    this.myFocusImg = myFocusImg;
    this.playCount = playCount;
    this.praiseAction = praiseAction;
    this.praiseCount = praiseCount;
    this.shareAction = shareAction;
    this.teachDetailRegion = teachDetailRegion;
    this.teacherName = teacherName;
    this.uploadTime = uploadTime;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Field names do not always match the ids they come from. For example, collectVideoTv is read
   * from R.id.ex_collectVideoV and fullScreenImg from R.id.fullScreenIv, so a layout change must
   * be checked against these ids, not against the field names.
   */
  @NonNull
  public static ItemScrollVideoListBaseBinding bind(@NonNull View rootView) {
    // Views are looked up without checks; any that are absent stay null.
    TextView commentActionTv = rootView.findViewById(R.id.commentActionTv);
    TextView commentCountTv = rootView.findViewById(R.id.commentCountTv);
    TextView collectVideoTv = rootView.findViewById(R.id.ex_collectVideoV);
    ImageView fullScreenImg = rootView.findViewById(R.id.fullScreenIv);
    ImageView headImg = rootView.findViewById(R.id.headImgIv);
    TextView lessonDesc = rootView.findViewById(R.id.lessonDescTV);
    TextView lessonName = rootView.findViewById(R.id.lessonNameTv);
    ImageView myFocusImg = rootView.findViewById(R.id.myFocusIv);
    TextView playCount = rootView.findViewById(R.id.playCountTv);
    TextView praiseAction = rootView.findViewById(R.id.praiseActionTv);
    TextView praiseCount = rootView.findViewById(R.id.praiseCountTv);
    TextView shareAction = rootView.findViewById(R.id.shareActionTv);
    View teachDetailRegion = rootView.findViewById(R.id.teachDetailRegion);
    TextView teacherName = rootView.findViewById(R.id.teacherNameTv);
    TextView uploadTime = rootView.findViewById(R.id.uploadTimeTv);
    PlayerView playerView = rootView.findViewById(R.id.playerView);
    // The cast is the one step here that can throw. A root that is not a ConstraintLayout causes a
    // ClassCastException even though every lookup above has already completed.
    return new ItemScrollVideoListBaseBinding((ConstraintLayout) rootView, commentActionTv,
        commentCountTv, collectVideoTv, fullScreenImg, headImg, lessonDesc, lessonName,
        myFocusImg, playCount, praiseAction, praiseCount, shareAction, teachDetailRegion,
        teacherName, uploadTime, playerView);
  }
}
