package android.databinding;

/**
 * Holds the instance binding adapters of the app. Every adapter here (MyUtils) is static, so it
 * declares none.
 */
public interface DataBindingComponent {
}
