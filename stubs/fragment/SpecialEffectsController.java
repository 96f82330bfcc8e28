package fragment;

// Holds the stand-in for androidx.fragment's package-private SpecialEffectsController.Operation.
public class SpecialEffectsController {
    // Stand-in for SpecialEffectsController.Operation (its cancel()), called by the merged cancel
    // listener (Operation's CancellationSignal.OnCancelListener) in app.callbacks.MultiTypeDelegate;
    // no job reaches that code.
    public static class Operation {
        /**
         * Empty here, while androidx's Operation.cancel marks the operation canceled and cancels
         * its signals.
         */
        public void cancel() {
        }
    }
}
