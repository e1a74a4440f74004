/*
 * setViewPager2 wraps the ViewPager2 in a Pager, registers a page callback and paints the dots
 * once. Each later page selection calls showPage, which rebuilds the dots only when their number
 * differs from the adapter's count and then recolours them so the current index stands out. Taps
 * go back through Pager.selectPage, which scrolls the ViewPager2 with animation.
 */
package caldabex.reflex.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.titan.smartworld.R;

/**
 * A row of dots, one for each page of a ViewPager2: the current page's dot stands out, and a tap
 * on a dot turns to its page while dotsClickable holds.
 */
public class DotsIndicator extends LinearLayout {
    /** The pages that the dots stand for. */
    public interface Pager {
        int getCount();

        void selectPage(int index);
    }

    public boolean dotsClickable = true;
    public Pager pager;

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager2 viewPager) {
        setViewPager2(viewPager);
    }

    public void setViewPager2(final ViewPager2 viewPager) {
        pager = new Pager() {
            @Override
            public int getCount() {
                // A pager with no adapter counts as zero pages, so showPage then removes every
                // dot.
                return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getItemCount();
            }

            @Override
            public void selectPage(int index) {
                viewPager.setCurrentItem(index, true);
            }
        };
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // Paints the dots for the page showing now, rather than waiting for the next page
        // selection.
        showPage(viewPager.getCurrentItem());
    }

    private void showPage(int current) {
        int count = pager.getCount();
        // Dots are rebuilt only when the page count changed, for example from 3 to 5 pages;
        // otherwise the existing dots are only recoloured.
        if (getChildCount() != count) {
            removeAllViews();
            // 8 dp in pixels: at density 2 a dot is 16 px, with 8 px of margin on each side.
            int size = Math.round(8 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < count; i++) {
                final int index = i;
                View dot = new View(getContext());
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                dot.setBackground(shape);
                LayoutParams params = new LayoutParams(size, size);
                params.setMargins(size / 2, 0, size / 2, 0);
                dot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is checked again at tap time because the page count may have
                        // dropped since this dot was made.
                        if (dotsClickable && index < pager.getCount()) {
                            pager.selectPage(index);
                        }
                    }
                });
                addView(dot, params);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            int color = i == current ? R.color.blue500 : R.color.white_black300;
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(ContextCompat.getColor(getContext(), color));
        }
    }
}
