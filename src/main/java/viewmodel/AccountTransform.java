/*
 * LiveData mapping function that builds a PhotoStageAction for each chosen day and returns that
 * action's result.
 */
package viewmodel;

import android.content.Context;

import androidx.arch.core.util.Function;

import camera.capture.PhotoStageAction;

/** Turns the chosen day into the live list of that day's records. */
public final class AccountTransform implements Function<Object, Object> {
    public final AccountViewModel viewModel;
    public final Context context;
    public final int kind;

    public AccountTransform(AccountViewModel viewModel, Context context, int kind) {
        this.viewModel = viewModel;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object apply(Object day) {
        // Reads the month and year current when the day arrives, so the records follow the latest
        // calendar state; either value is null if it was never set.
        return new PhotoStageAction(viewModel, viewModel.month.getValue(), viewModel.year.getValue(), context).apply(day);
    }
}
