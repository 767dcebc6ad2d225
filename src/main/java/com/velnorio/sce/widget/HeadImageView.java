/*
 * Shows a circular avatar with an optional badge pinned to the bottom-end corner, stacked inside a
 * FrameLayout. The constructor reads the border colour and default drawable from XML attributes,
 * and init then builds both children and applies the image and badge state. Each setter stores its
 * field and then refreshes the view. The image comes from a URL through Picasso when a path is
 * set, and from the drawable resource otherwise; the badge shows only for a nonzero rank.
 * onMeasure forces a square of the smaller offered side.
 */
package com.velnorio.sce.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.velnorio.sce.R;
import com.velnorio.sce.widget.view.CircleImageView;

public class HeadImageView extends FrameLayout {

    private CircleImageView mCircleImageView;
    private ImageView mAuthImageView;
    /**
     * Read once in the constructor and applied to the circle in init; it is not changed
     * afterwards.
     */
    private int mBorderColor;
    private String headImgPath;
    /**
     * Zero hides the badge and any other value shows it.
     */
    private int auth_rank;

    @DrawableRes
    private int headImgPathRes;

    public HeadImageView(@NonNull Context context) {
        this(context, null);
    }

    public HeadImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadImageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray must be recycled once the values are read, which happens before init
        // runs.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeadImageView, defStyleAttr, 0);
        mBorderColor = typedArray.getColor(R.styleable.HeadImageView_head_border_color, getResources().getColor(R.color.head_bordaer_color));
        // Falls back to ic_head when the head_img attribute is absent, so a drawable is always
        // available for the no-path case.
        headImgPathRes = typedArray.getResourceId(R.styleable.HeadImageView_head_img, R.drawable.ic_head);
        typedArray.recycle();
        init();
    }

    private void init() {
        mCircleImageView = new CircleImageView(getContext());
        mCircleImageView.setBorderColor(mBorderColor);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mCircleImageView.setLayoutParams(params);
        mCircleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCircleImageView);
        mAuthImageView = new ImageView(getContext());
        final LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.BOTTOM | Gravity.END;//右下角
        mAuthImageView.setLayoutParams(params2);
        mAuthImageView.setImageResource(R.drawable.ic_auth);
        addView(mAuthImageView);
        // headImgPath is still null here, so this shows the drawable resource.
        setHeadImgPathRes(headImgPathRes);
        // auth_rank starts at 0, so the badge begins invisible.
        setAuthImg();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // For example, a 200 by 140 offer yields a 140 square, so the circle is never cropped into
        // an oval.
        int size = Math.min(width, height);
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        // Border and badge scale with the square's side: 140 px gives a 7 px border and a 40 px badge.
        mCircleImageView.setBorderWidth(size / 20);
        final LayoutParams params = (FrameLayout.LayoutParams) mAuthImageView.getLayoutParams();
        // The badge's params are rewritten on every measure pass, which overrides the WRAP_CONTENT
        // set in init.
        params.width = (int) (size / 3.5);
        params.height = (int) (size / 3.5);
        mAuthImageView.setLayoutParams(params);
        setMeasuredDimension(size, size);
    }

    private void setAuthImg() {
        if (auth_rank != 0) {
            mAuthImageView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge in the layout while hiding it.
            mAuthImageView.setVisibility(INVISIBLE);
        }
    }

    private void setHeadImg() {
        // A non-empty path always wins, so the resource is used only when the path is null or
        // empty.
        if (TextUtils.isEmpty(headImgPath)) {
            mCircleImageView.setImageResource(headImgPathRes);
        } else {
            // Picasso loads asynchronously, so the previous image stays until the download
            // completes.
            Picasso.with(getContext()).load(headImgPath).into(mCircleImageView);
        }
    }

    public String getHeadImgPath() {
        return headImgPath;
    }

    /**
     * Returns this so calls can be chained.
     */
    public HeadImageView setHeadImgPath(String headImgPath) {
        this.headImgPath = headImgPath;
        setHeadImg();
        return this;
    }

    public int getAuth_rank() {
        return auth_rank;
    }

    public HeadImageView setAuth_rank(int auth_rank) {
        this.auth_rank = auth_rank;
        setAuthImg();
        return this;
    }

    public int getHeadImgPathRes() {
        return headImgPathRes;
    }

    /**
     * If a non-empty path is already set, the new resource is stored but not shown until the path
     * is cleared.
     */
    public HeadImageView setHeadImgPathRes(int headImgPathRes) {
        this.headImgPathRes = headImgPathRes;
        setHeadImg();
        return this;
    }

    /**
     * Both fields are assigned before either refresh, so one call updates the image and the badge
     * together; unlike the single setters, it returns nothing.
     */
    public void setImgPathAuthRank(String headImgPath, int auth_rank) {
        this.headImgPath = headImgPath;
        this.auth_rank = auth_rank;
        setHeadImg();
        setAuthImg();
    }
    /**
     * Leaves headImgPath untouched, so an existing path still takes precedence over this resource.
     */
    public void setImgPathAuthRank(int headImgPathRes, int auth_rank) {
        this.headImgPathRes = headImgPathRes;
        this.auth_rank = auth_rank;
        setHeadImg();
        setAuthImg();
    }
}
