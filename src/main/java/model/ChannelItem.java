package model;

/** The second card kind of the home rows and series grids; same fields as StreamItem. */
public class ChannelItem extends StreamItem {
}
