/*
 * A ScrollView that stretches a header image when the user pulls down at the top, then animates it
 * back on release. dispatchTouchEvent records the start point on ACTION_DOWN. On ACTION_MOVE it
 * turns the drag distance into a damped height through ElasticTool and writes it to the layout
 * params of the images given to setImageView. On ACTION_UP it starts a Scroller from the current
 * bottom back to the resting height, and computeScroll steps that animation frame by frame. The
 * image counts as at the top when its window y equals this view's screen y, and setImageView must
 * be called before any touch because imageView is read unguarded.
 */
package com.pelnevel.android.lyyd.social.friendship;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Scroller;

public class DampView extends ScrollView {
	/**
	 * Refilled on each touch; equal y values at index 1 are the test for the image being at the
	 * top, used throughout.
	 */
	private int[] windowLocation = new int[2];
	private int[] screenLocation = new int[2];
	private boolean startIsTop = true;// 每次touch的点是在顶部

	private Context mContext;

	/**
	 * Extra pixels allowed below the image's bottom while stretching, used as the upper bound of
	 * the damped height in ACTION_MOVE.
	 */
	private static final int LEN = 200;
	private float startY;
	private float currentY;
	private int rootH;
	private int rootW;
	private float lastLy;
	private float startX;
	private float currentX;

	/**
	 * Length of the spring-back animation in milliseconds.
	 */
	private static final int DURATION = 500;
	/**
	 * During spring-back, heights at or below this value are not written to the layout params.
	 */
	private static final int MAX_DY = 100;

	private ElasticTool tool;

	private Scroller mScroller;

	private ImageView imageView;
	private ImageView imageView2;
	private ImageView imageView3;
	private ImageView imageView4;
	/**
	 * Image height captured on ACTION_DOWN; it is the spring-back target and the test for the
	 * image being back at rest.
	 */
	private int imageViewH;

	/**
	 * top holds the image's bottom at ACTION_DOWN and is the lowest damped height that ACTION_MOVE
	 * will apply.
	 */
	private int top;
	private int left;

	public DampView(Context context) {
		super(context);
		mScroller = new Scroller(context);
		mContext = context;
	}

	public DampView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mContext = context;
	}

	public DampView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mScroller = new Scroller(context);
		mContext = context;
	}

	public void setImageView(ImageView $imageView, ImageView $imageView2, ImageView $imageView3,
			ImageView $imageView4) {
		imageView = $imageView;
		imageView2 = $imageView2;
		imageView3 = $imageView3;
		imageView4 = $imageView4;
	}

	/**
	 * Set when spring-back starts on ACTION_UP or when the image returns to rest at the top;
	 * computeScroll writes heights only while it is true, and each stretching ACTION_MOVE clears
	 * it.
	 */
	private boolean scrollerType; // true表示scroller过程中;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The event always reaches ScrollView first, so normal scrolling and child touches still
		// work; this method returns true unless the spring-back is still running.
		super.dispatchTouchEvent(ev);
		int action = ev.getAction();
		if (!mScroller.isFinished()) {
			// 动画过程中，不进行其他处理
			return super.onTouchEvent(ev);
		} else {
			currentX = ev.getX();
			currentY = ev.getY();
			// 获取mImageView相对窗口的位置
			imageView.getLocationInWindow(windowLocation);
			// 获取本视图相对屏幕的位置
			this.getLocationOnScreen(screenLocation);

			int mImageViewtop = imageView.getTop();

			switch (action) {
			// 触摸到屏幕
			case MotionEvent.ACTION_DOWN: {
				// A touch that starts while the content is scrolled away from the top is marked,
				// so ACTION_MOVE can re-anchor startY once the image reaches the top.
				if (windowLocation[1] != screenLocation[1]) {
					startIsTop = false;
				}
				// 获取mImageView与父容器四周的位置
				left = imageView.getLeft();
				this.top = imageView.getBottom();
				rootW = getWidth();
				rootH = getHeight();
				imageViewH = imageView.getHeight();

				// The ElasticTool built below takes the image's current bottom as its origin, so
				// dampedY(0) returns that bottom.
				startX = currentX;
				startY = currentY;
				// 初始化拉伸工具
				tool = new ElasticTool(imageView.getLeft(), imageView.getBottom(), imageView.getLeft(),
						imageView.getBottom() + LEN);// 设置一个回弹的范围
				break;
			}
			// 移动中
			case MotionEvent.ACTION_MOVE: {// 此种情况适用于：一次action没结束，从开始到up需要的时间非常长
				// Re-anchoring startY here means the stretch measures only the drag made after the
				// top was reached, not the scroll before it.
				if (!startIsTop) {// 功能同ACTION_DOWN
					if (windowLocation[1] == screenLocation[1]) {
						startY = currentY;
						startIsTop = true;// 保证每次action中只设置一次
					}
				}
				if (imageView.isShown()) {
					if (imageView.getTop() >= 0) {
						// tool is null until the first ACTION_DOWN. dy is the damped height: with
						// the bottom at 300 on down and a 250 px drag, it is 300 + 250/2.5 = 400.
						if (tool != null) {
							// 拉伸
							int dy = tool.dampedY(currentY - startY);

							if (!scrollerType) {// 复位scroller已经结束
								// 解决问题：快速拉动，手指不放开，已经复位，结果无法再拉，后来无法放开
								if (currentY < lastLy && imageView.getHeight() > imageViewH) {// 往上拉
									this.scrollTo(0, 0);
									imageView.getLocationInWindow(windowLocation);
									this.getLocationOnScreen(screenLocation);

									ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
									// 修改Imageview高度，实现滚拉的效果
									layoutParams.height = dy;
									ViewGroup.LayoutParams layoutParams3 = imageView3.getLayoutParams();
									// imageView3 takes the image height minus half of imageView4's
									// height in integer division, e.g. 400 - 45/2 = 378.
									layoutParams3.height = (int) (dy - imageView4.getHeight() / 2);
									imageView.setLayoutParams(layoutParams);
									imageView2.setLayoutParams(layoutParams);
									imageView3.setLayoutParams(layoutParams3);
									if (imageView.getHeight() == imageViewH && windowLocation[1] == screenLocation[1]) {
										// 恢复scroller初始状态
										// 解决问题：有时候scroller已经复位，结果还在复位
										scrollerType = true;
									}
									if (startIsTop)
										if (windowLocation[1] != screenLocation[1]) {
											startIsTop = false;
										}
								}
							}

							// Only downward moves with the image at the top resize here, and only
							// when dy lies between the bottom recorded on ACTION_DOWN and the
							// current bottom plus LEN.
							if (dy >= this.top // 1 这个判断 避免回弹影响拉的判断
									&& dy <= imageView.getBottom() + LEN // 2
																			// 这个判断
																			// 补救
																			// 1
																			// 的问题
									&& windowLocation[1] == screenLocation[1] && currentY > lastLy) {// 3
																										// 用于往下拉
																										// {
																										// 如果手指能快速向下，仍然能拉抻，而不是一开始就知道复位
								ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
								layoutParams.height = dy;
								ViewGroup.LayoutParams layoutParams3 = imageView3.getLayoutParams();
								layoutParams3.height = (int) (dy - imageView4.getHeight() / 2);
								imageView3.setLayoutParams(layoutParams3);
								imageView.setLayoutParams(layoutParams);
								imageView2.setLayoutParams(layoutParams);
							}
						}
						scrollerType = false;// 消除autoScroll上移后，标记位仍旧为true的影响
					}
				}
				// lastLy keeps this move's y, so the next move compares against it to tell the
				// drag direction.
				lastLy = currentY;
				break;

			}
			case MotionEvent.ACTION_UP: {
				// 图片位于顶部时，执行回弹动画
				if (windowLocation[1] == screenLocation[1]) {
					// The scroller moves a point from (left, current bottom) to (0, imageViewH),
					// which computeScroll reads as a width offset and a height; a bottom of 400
					// with a rest height of 300 gives a y delta of -100 over 500 ms.
					scrollerType = true;
					// CAVEAT: 1、只有设置layoutParams.height后才能进行回弹动画
					// 2、使用dy动画的时间过长，滞留在默认位置，发现dy，动画结束位置都是默认位置
					mScroller.startScroll(imageView.getLeft(), imageView.getBottom(), 0 - imageView.getLeft(),
							imageViewH - imageView.getBottom(), // 从imageView当前的大小恢复到默认大小
							DURATION);
					invalidate();
				}
				// Reset so the next gesture starts by assuming it begins at the top.
				startIsTop = true;
			}
				break;
			}
		}

		return true;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// mScroller.computeScrollOffset() 返回true表示动画未完成
		if (mScroller.computeScrollOffset()) {
			// 获取滑动轨迹中的当前点
			int currX = mScroller.getCurrX();
			// Each frame lays both images out with height currY and width offset by currX, and
			// invalidate keeps computeScroll being called until the scroller finishes.
			int currY = mScroller.getCurrY();
			// 对imageview位置移动的实现
			imageView.layout(0, 0, imageView.getWidth() + currX, currY);
			imageView2.layout(0, 0, imageView.getWidth() + currX, currY);
			invalidate();
			// 当回弹到毫无弹力阶段时，finished=true,scrollerType=false;所以加上true != mScroller.isFinished()
			if (true != mScroller.isFinished() && scrollerType) {
				// Layout params change only while currY exceeds MAX_DY, so frames at 100 px or
				// less leave them as they are.
				if (currY > MAX_DY) {// 为有回弹动画而设置
					ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
					layoutParams.height = currY;
					imageView.setLayoutParams(layoutParams);
					imageView2.setLayoutParams(layoutParams);
					ViewGroup.LayoutParams layoutParams3 = imageView3.getLayoutParams();
					layoutParams3.height = (int) (currY - imageView4.getHeight() / 2);
					imageView3.setLayoutParams(layoutParams3);
				}
			}
		}
	}

	/**
	 * Returning 0 stops ScrollView from auto-scrolling to bring a focused child rectangle on
	 * screen.
	 */
	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		return 0;
	}


	/** 操控拉伸效果，缩小量 */
	public class ElasticTool {
		private int originX;
		private int originY;

		public ElasticTool(int originX, int originY, int destX, int destY) {
			this.originX = originX;
			this.originY = originY;
		}

		/** 参数：手指滑动的距离 */
		public int dampedY(float dragY) {
			// Dividing by 2.5 makes the height grow at 40% of finger travel, and the cast
			// truncates: origin 300 with a 101 px drag gives 300 + 40.4, returned as 340; an
			// upward drag gives less than the origin.
			float result = (float) ((originY + dragY / 2.5f));
			return (int) (result);
		}

	}
}
