/*
 * Pushes a list emitted by LiveData into the adapter of one explore section, then hides that
 * section's progress bar. The kind, from 0 to 14, fixes the adapter type and whether the list
 * scrolls back to the top. Kinds 2 to 6 use TrendingDuetAdapter and all other kinds use
 * TrendingRecordingAdapter. The binding is cast to ExploreItemBinding in every case, and any kind
 * outside 0 to 14 throws a NullPointerException.
 */
package unnamed;

import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;

import app.cache.dao.UiUtilsKt;
import app.databinding.ExploreItemBinding;
import app.duet.owner.trending.TrendingDuetAdapter;
import app.explore.TrendingRecordingAdapter;

import java.util.ArrayList;

public final class ListUpdateObserver<T> implements androidx.lifecycle.Observer<T> {
    /**
     * Must match the adapter passed in, since kinds 2 to 6 cast to TrendingDuetAdapter and the
     * rest to TrendingRecordingAdapter. A mismatch fails with ClassCastException on the first
     * emission, not at construction.
     */
    public final int kind;
    /**
     * An ExploreItemBinding that supplies progressBar in every kind and recyclerRecording in kinds
     * 7 to 11.
     */
    public final Object binding;
    public final Object adapter;

    /**
     * The binding comes before the adapter. Both are stored untyped and cast again on each change.
     */
    public ListUpdateObserver(int i, Object obj, Object obj2) {
        this.kind = i;
        this.binding = obj;
        this.adapter = obj2;
    }

    @Override
    public final void onChanged(T obj) {
        // The emitted value must be an ArrayList or null. A null value passes the cast and is
        // handed to submitList unchanged.
        ArrayList arrayList = (ArrayList) obj;
        switch (this.kind) {
            // Kinds 0 and 1 feed a TrendingRecordingAdapter and leave the scroll position alone.
            case 0:
                ((TrendingRecordingAdapter) this.adapter).submitList(arrayList);
                ProgressBar progressBar = ((ExploreItemBinding) this.binding).progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                // On every path the progress bar is hidden only after submitList has been called.
                UiUtilsKt.hide(progressBar);
                return;
            case 1:
                ((TrendingRecordingAdapter) this.adapter).submitList(arrayList);
                ProgressBar progressBar2 = ((ExploreItemBinding) this.binding).progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar2, "progressBar");
                UiUtilsKt.hide(progressBar2);
                return;
            // Kinds 2 to 6 are identical: they feed a TrendingDuetAdapter with no scrolling.
            case 2:
                ((TrendingDuetAdapter) this.adapter).submitList(arrayList);
                ProgressBar progressBar3 = ((ExploreItemBinding) this.binding).progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar3, "progressBar");
                UiUtilsKt.hide(progressBar3);
                return;
            case 3:
                ((TrendingDuetAdapter) this.adapter).submitList(arrayList);
                ProgressBar progressBar4 = ((ExploreItemBinding) this.binding).progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar4, "progressBar");
                UiUtilsKt.hide(progressBar4);
                return;
            // Each duet kind reaches the same progressBar field, so one binding shared by several
            // kinds hides a single bar.
            case 4:
                ((TrendingDuetAdapter) this.adapter).submitList(arrayList);
                ProgressBar progressBar5 = ((ExploreItemBinding) this.binding).progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar5, "progressBar");
                UiUtilsKt.hide(progressBar5);
                return;
            case 5:
                ((TrendingDuetAdapter) this.adapter).submitList(arrayList);
                ProgressBar progressBar6 = ((ExploreItemBinding) this.binding).progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar6, "progressBar");
                UiUtilsKt.hide(progressBar6);
                return;
            case 6:
                ((TrendingDuetAdapter) this.adapter).submitList(arrayList);
                ProgressBar progressBar7 = ((ExploreItemBinding) this.binding).progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar7, "progressBar");
                UiUtilsKt.hide(progressBar7);
                return;
            // Only kinds 7 to 11 also call scrollToPosition(0) on the recyclerView, and they do it after
            // submitting the list and before hiding the progress bar.
            case 7:
                ((TrendingRecordingAdapter) this.adapter).submitList(arrayList);
                ((ExploreItemBinding) this.binding).recyclerRecording.scrollToPosition(0);
                // Scrolling to index 0 on recyclerRecording resets whatever position was left from
                // the previous list before the bar is hidden.
                ProgressBar progressBar8 = ((ExploreItemBinding) this.binding).progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar8, "progressBar");
                UiUtilsKt.hide(progressBar8);
                return;
            case 8:
                ((TrendingRecordingAdapter) this.adapter).submitList(arrayList);
                ((ExploreItemBinding) this.binding).recyclerRecording.scrollToPosition(0);
                ProgressBar progressBar9 = ((ExploreItemBinding) this.binding).progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar9, "progressBar");
                UiUtilsKt.hide(progressBar9);
                return;
            // Kinds 7 to 11 behave the same; they differ only in the number stored.
            case 9:
                ((TrendingRecordingAdapter) this.adapter).submitList(arrayList);
                ((ExploreItemBinding) this.binding).recyclerRecording.scrollToPosition(0);
                ProgressBar progressBar10 = ((ExploreItemBinding) this.binding).progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar10, "progressBar");
                UiUtilsKt.hide(progressBar10);
                return;
            case 10:
                ((TrendingRecordingAdapter) this.adapter).submitList(arrayList);
                ((ExploreItemBinding) this.binding).recyclerRecording.scrollToPosition(0);
                ProgressBar progressBar11 = ((ExploreItemBinding) this.binding).progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar11, "progressBar");
                UiUtilsKt.hide(progressBar11);
                return;
            case 11:
                ((TrendingRecordingAdapter) this.adapter).submitList(arrayList);
                ((ExploreItemBinding) this.binding).recyclerRecording.scrollToPosition(0);
                ProgressBar progressBar12 = ((ExploreItemBinding) this.binding).progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar12, "progressBar");
                UiUtilsKt.hide(progressBar12);
                return;
            // Kinds 12 to 14 go back to the plain pattern: TrendingRecordingAdapter with no
            // scrolling.
            case 12:
                ((TrendingRecordingAdapter) this.adapter).submitList(arrayList);
                ProgressBar progressBar13 = ((ExploreItemBinding) this.binding).progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar13, "progressBar");
                UiUtilsKt.hide(progressBar13);
                return;
            case 13:
                ((TrendingRecordingAdapter) this.adapter).submitList(arrayList);
                ProgressBar progressBar14 = ((ExploreItemBinding) this.binding).progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar14, "progressBar");
                UiUtilsKt.hide(progressBar14);
                return;
            case 14:
                ((TrendingRecordingAdapter) this.adapter).submitList(arrayList);
                ProgressBar progressBar15 = ((ExploreItemBinding) this.binding).progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar15, "progressBar");
                UiUtilsKt.hide(progressBar15);
                return;
            default:
                // Any kind below 0 or above 14 throws a NullPointerException on the first
                // emission.
                throw null;
        }
    }
}
