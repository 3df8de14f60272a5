package mtp.media.karaoke;

/**
 * Ids of the data binding variables of the app's layouts, as the binding classes number them.
 */
public class BR {
  public static final int _all = 0;

  public static final int index = 1;

  public static final int position = 2;

  public static final int checked = 3;

  public static final int isLocal = 4;

  public static final int selected = 5;

  public static final int expanded = 6;

  public static final int showActions = 7;

  public static final int item = 8;

  public static final int viewModel = 9;
}
