/*
 * Runs a vertical ViewPager2 of comment pages, placed inside a NestedScrollView, as an
 * auto-advancing carousel. setup wires the adapter, touch handling and page callbacks.
 * onInitialDataLoaded starts the cycle, after which a main-thread Handler posts tickCarousel. Each
 * tick asks the adapter to cover the next page, notifies the PrefetchCallback and animates one
 * page forward with a fake drag. The flags paused, userDragging and isAutoFlipping decide whether
 * rescheduling happens, and onPause, onResume and onDestroy must be forwarded from the host's
 * lifecycle for the timer to stop and restart.
 */
package com.cyvatro.ydg.ui.universalStandard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 评论轮播的管理器。
 * <p>
 * 负责：
 *  - 自动定时翻页（2500ms 间隔，属性动画控制翻页动画时长）
 *  - 翻页时触发回调，由调用方决定是否拉取下一页数据
 *  - 用户拖动时自动暂停
 */
public class CommentCarouselManager {

    /** 自动轮播间隔 */
    private static final long CAROUSEL_INTERVAL_MS = 2500L;
    /** 自动翻页动画时长（与间隔解耦，单独控制） */
    private static final long CAROUSEL_FLIP_DURATION_MS = 700L;

    public interface PrefetchCallback {
        /**
         * 翻页时回调，调用方可据此拉取下一页数据。
         * @param pageIndex 目标 ViewPager2 页码
         */
        boolean onPrefetchNeeded(int pageIndex);
    }

    private final ViewPager2 viewPager;
    private final NestedScrollView nestedScrollView;
    private PrefetchCallback prefetchCallback;
    private CommentCarouselPagerAdapter adapter;

    private final Handler carouselHandler;
    private final Runnable carouselTick;
    private ValueAnimator flipAnimator;
    private boolean isAutoFlipping;
    private boolean userDragging;
    private boolean paused;

    public CommentCarouselManager(ViewPager2 viewPager, NestedScrollView nestedScrollView,
                                   PrefetchCallback prefetchCallback) {
        this.viewPager = viewPager;
        this.nestedScrollView = nestedScrollView;
        this.prefetchCallback = prefetchCallback;
        this.carouselHandler = new Handler(Looper.getMainLooper());
        this.carouselTick = this::tickCarousel;
    }

    public void setPrefetchCallback(PrefetchCallback callback) {
        this.prefetchCallback = callback;
    }

    /**
     * 配置 ViewPager2 + 适配器 + 监听，但不启动 carousel（等数据加载完成后再启动）。
     */
    public void setup(CommentCarouselPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);

        // ViewPager2 内部 child 是 RecyclerView，手动拖动时请求外层 NestedScrollView 不拦截
        View vpInner = viewPager.getChildAt(0);
        if (vpInner != null) {
            // Returns false so the RecyclerView still handles the touch. The listener only asks
            // the outer scroll view not to intercept down and move events, so a vertical swipe
            // pages the carousel instead of scrolling the screen.
            vpInner.setOnTouchListener((v, ev) -> {
                int action = ev.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                    nestedScrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            });
        }

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (adapter != null) {
                    adapter.ensureBuffer(position);
                }
                // 通知调用方按需拉取下一页数据
                if (prefetchCallback != null) {
                    prefetchCallback.onPrefetchNeeded(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag seen while isAutoFlipping is true comes from the fake drag, so only real
                // drags set userDragging and halt the timer. On IDLE, rescheduling is skipped
                // while a flip is still marked active; onAnimationEnd reschedules in that case.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING && !isAutoFlipping) {
                    userDragging = true;
                    stopCarousel();
                } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    userDragging = false;
                    startCarouselIfNeeded();
                }
            }
        });
    }

    /**
     * 初始数据加载完成后调用：回到第 0 页并启动 carousel。
     */
    public void onInitialDataLoaded() {
        // Handles page 0 directly instead of relying on onPageSelected, because ViewPager2 does
        // not report a selection when it is already on page 0.
        viewPager.setCurrentItem(0, false);
        if (adapter != null) {
            adapter.ensureBuffer(0);
        }
        startCarouselIfNeeded();
    }

    /**
     * 有新数据追加后调用，同步缓冲。
     */
    public void onDataAppended() {
        if (adapter != null) {
            adapter.ensureBuffer(viewPager.getCurrentItem());
        }
    }

    public void onResume() {
        paused = false;
        startCarouselIfNeeded();
    }

    public void onPause() {
        paused = true;
        stopCarousel();
    }

    public void onDestroy() {
        stopCarousel();
        carouselHandler.removeCallbacksAndMessages(null);
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
    }

    public CommentCarouselPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    public boolean isRingMode() {
        return adapter != null && adapter.isRingMode();
    }

    private void tickCarousel() {
        // A tick that finds no adapter, ring mode off or zero pages does nothing and schedules no
        // further tick, which ends the cycle.
        if (adapter == null || !adapter.isRingMode() || adapter.getPageCount() == 0) return;
        // Advances one position from wherever the pager currently is: for example, page 4 gives a
        // target of 5. The adapter buffer and the prefetch are requested for the target before the
        // animation moves there.
        int target = viewPager.getCurrentItem() + 1;
        adapter.ensureBuffer(target);
        if (prefetchCallback != null) {
            prefetchCallback.onPrefetchNeeded(target);
        }
        flipToNextPageSlowly();
    }

    private void startCarouselIfNeeded() {
        if (paused || userDragging || isAutoFlipping) return;
        if (adapter == null || !adapter.isRingMode() || adapter.getPageCount() == 0) return;
        carouselHandler.removeCallbacks(carouselTick);
        carouselHandler.postDelayed(carouselTick, CAROUSEL_INTERVAL_MS);
    }

    private void stopCarousel() {
        carouselHandler.removeCallbacks(carouselTick);
        cancelFlipIfNeeded();
    }

    private void cancelFlipIfNeeded() {
        if (flipAnimator != null) {
            flipAnimator.cancel();
            flipAnimator = null;
        }
        if (viewPager.isFakeDragging()) {
            viewPager.endFakeDrag();
        }
        isAutoFlipping = false;
    }

    /**
     * 通过 ViewPager2 的 fake drag 机制移动一页，并显式拉长动画时长以实现慢速翻页。
     */
    private void flipToNextPageSlowly() {
        int pageHeight = viewPager.getHeight();
        // Before layout the height is 0, so there is no distance to drag. The pager uses its own
        // smooth scroll instead, and the timer is rescheduled here because no animation end will
        // do it.
        if (pageHeight <= 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            startCarouselIfNeeded();
            return;
        }
        isAutoFlipping = true;
        // When the pager refuses the fake drag, the flag is rolled back and the same smooth-scroll
        // fallback runs.
        if (!viewPager.beginFakeDrag()) {
            isAutoFlipping = false;
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            startCarouselIfNeeded();
            return;
        }
        // Drags by one page height in the negative direction. For a 600px pager the steps sum to
        // -600 over 700 ms, slowing toward the end.
        flipAnimator = ValueAnimator.ofFloat(0f, -pageHeight);
        flipAnimator.setDuration(CAROUSEL_FLIP_DURATION_MS);
        flipAnimator.setInterpolator(new DecelerateInterpolator());
        // fakeDragBy takes increments, not positions, so the previous animated value is kept in
        // this one-element array (the lambda can capture only effectively final locals) and each
        // update passes the difference.
        final float[] lastValue = {0f};
        flipAnimator.addUpdateListener(a -> {
            float v = (float) a.getAnimatedValue();
            float delta = v - lastValue[0];
            lastValue[0] = v;
            if (viewPager.isFakeDragging()) {
                viewPager.fakeDragBy(delta);
            }
        });
        flipAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // isAutoFlipping must be cleared before rescheduling, or startCarouselIfNeeded
                // would return early and the carousel would stall.
                if (viewPager.isFakeDragging()) {
                    viewPager.endFakeDrag();
                }
                flipAnimator = null;
                isAutoFlipping = false;
                startCarouselIfNeeded();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // No rescheduling here: a cancel comes only through stopCarousel, and its caller
                // decides whether the timer resumes.
                if (viewPager.isFakeDragging()) {
                    viewPager.endFakeDrag();
                }
                flipAnimator = null;
                isAutoFlipping = false;
            }
        });
        flipAnimator.start();
    }
}
