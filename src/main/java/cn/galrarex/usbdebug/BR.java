package cn.galrarex.usbdebug;

/**
 * Ids of the data-binding variables, in name order, for setVariable and notifyPropertyChanged.
 * The bindings compare against these values (viewModel is 11).
 */
public class BR {
    public static final int _all = 0;

    public static final int app = 1;

    public static final int chkVisible = 2;

    public static final int data = 3;

    public static final int devInfo = 4;

    public static final int item = 5;

    public static final int msg = 6;

    public static final int showDivider = 7;

    public static final int viewModel = 11;
}
