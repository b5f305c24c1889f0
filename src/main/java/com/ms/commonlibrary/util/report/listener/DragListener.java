package com.ms.commonlibrary.util.report.listener;

/**
 * Listener for dragging pictures in the report grid.
 */
public interface DragListener {
}
