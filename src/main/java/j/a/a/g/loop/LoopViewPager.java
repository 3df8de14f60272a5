/*
 * A ViewPager that fakes endless scrolling by reporting a huge virtual page count and mapping each
 * virtual position back to a real page with modulo pageCount. Pages come from
 * LoopPagerCallback.getPageView, and selection, scroll and idle events are forwarded to the same
 * callback. Every setCurrentItem variant shifts the requested real index by pageOffset, a multiple
 * of pageCount near the middle of the virtual range, so swipes can go far in both directions. The
 * Silently and AfterCancelListener variants detach the page listener around the jump so that no
 * callback fires.
 */
package j.a.a.g.loop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * 无限循环viewpager
 */
@SuppressLint("ViewConstructor")
public class LoopViewPager extends ViewPager {
    public int pageCount;
    public int virtualCount;
    public int currentRealPosition;
    public LoopPagerCallback callback;
    public PageChangeListener pageChangeListener;
    public int pageOffset;

    /**
     * Construct
     *
     * @param context   Context
     * @param pageCount 实际pageView数目
     * @param callback  实际PageView回调
     */
    public LoopViewPager(final Context context, final int pageCount, final LoopPagerCallback callback) {
        super(context);
        this.pageCount = pageCount;
        // With no pages, the constructor stops before setting the adapter, callback and listener,
        // leaving an empty pager.
        if (this.pageCount == 0) {
            return;
        }
        if (this.pageCount == 1) {  // 如果只有一个item，不开启虚拟view
          this.virtualCount = 1;
        } else {
          this.virtualCount = 100000; // 构建一个无法达到的虚拟view个数
        }
        setAdapter(new LoopAdapter());
        // For example, pageCount 3 gives (100000 / 3 / 2) * 3 = 49998, and 49998 % 3 is 0, so the
        // start maps to real page 0. With pageCount 1 the offset 50000 exceeds the single virtual
        // page, and ViewPager clamps it to page 0.
        this.pageOffset = (100000 / pageCount / 2) * pageCount; // 虚拟PageCount中间的index，保证可以向两边无限滑动
        // Runs before the listener is attached, so this initial selection reports nothing to the
        // callback.
        setCurrentItem(-1, false);  // 设置在第一个page上
        this.callback = callback;
        this.pageChangeListener = new PageChangeListener();
        setOnPageChangeListener(this.pageChangeListener);
    }

    @Override
    public void setCurrentItem(final int item) {
      // A negative item means real page 0; otherwise the real index is shifted into the middle of
      // the virtual range.
      super.setCurrentItem(item < 0 ? this.pageOffset : this.pageOffset + item);
    }

    public void setCurrentItemAfterCancelListener(final int item) {
        setOnPageChangeListener(null);
        super.setCurrentItem(item < 0 ? this.pageOffset : this.pageOffset + item);
        setOnPageChangeListener(this.pageChangeListener);
    }

    @Override
    public void setCurrentItem(final int item, final boolean smoothScroll) {
        super.setCurrentItem(item < 0 ? this.pageOffset : this.pageOffset + item, smoothScroll);
    }

    public void setCurrentItemSilently(final int item, final boolean smoothScroll) {
        setOnPageChangeListener(null);
        super.setCurrentItem(item < 0 ? this.pageOffset : this.pageOffset + item, smoothScroll);
        setOnPageChangeListener(this.pageChangeListener);
    }

    public class LoopAdapter extends androidx.viewpager.widget.PagerAdapter {

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Maps a virtual position to a real page; for example, 49999 with pageCount 3 gives 1.
            // getPageView must return a view without a parent, because addView throws for a view
            // that is already attached.
            final View view = LoopViewPager.this.callback.getPageView(position % LoopViewPager.this.pageCount);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return LoopViewPager.this.virtualCount;
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return view.equals(object);
        }
    }

    public interface LoopPagerCallback {

        View getPageView(int position);

        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onScrollStateChanged(int state);
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(final int state) {
            if (state == 0) {
                // On reaching idle (state 0), this passes the current real position rather than
                // the state value.
                LoopViewPager.this.callback.onScrollStateChanged(LoopViewPager.this.currentRealPosition);
            }
        }

        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            // Positions here are raw virtual indices, not reduced by modulo.
            LoopViewPager.this.callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(final int position) {
            // For example, virtual position 50000 with pageCount 3 selects real page 2.
            LoopViewPager.this.currentRealPosition = position % LoopViewPager.this.pageCount;
            LoopViewPager.this.callback.onPageSelected(LoopViewPager.this.currentRealPosition);
        }
    }
}
