/*
 * Wraps a node with a mutable selection flag that starts as false, and toggling it changes
 * equality.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SaveBeanEdge(var isSelected: Boolean = false, val node: SaveBeanNode)
