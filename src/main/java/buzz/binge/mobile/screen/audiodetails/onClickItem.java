package buzz.binge.mobile.screen.audiodetails;

/**
 * Row click callback type held by UsesHistoryAdapter. Nothing sets or calls it yet.
 */
public interface onClickItem {
}
