package model;

/** A series card; same fields as StreamItem, so the shared grids and clicks read it as one. */
public class SeriesItem extends StreamItem {
}
