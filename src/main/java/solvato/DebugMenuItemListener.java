/*
 * Debug menu handler that prints skin cache figures to standard output. It prints the memory store
 * size, the computed in-memory and off-heap sizes, the configured off-heap maximum, and the live
 * statistics for in-memory size, hit count, off-heap size and entry count. Each figure is fetched
 * anew through the cache manager singleton at click time, so the printed values are not one
 * consistent snapshot.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DebugMenuItemListener implements ActionListener
{
  private MainToolsPopupMenu menu;
  
  DebugMenuItemListener(MainToolsPopupMenu menu)
  {
    this.menu = menu;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    // Read first but printed last, after every other figure.
    long memSize = UMCacheManager.getInstance().getSkinCache().getMemoryStoreSize();
    System.out.println("UMCacheManager.getInstance().getSkinCache().calculateInMemorySize() = " + UMCacheManager.getInstance().getSkinCache().calculateInMemorySize());
    System.out.println("UMCacheManager.getInstance().getSkinCache().calculateOffHeapSize() = " + UMCacheManager.getInstance().getSkinCache().calculateOffHeapSize());
    System.out.println("UMCacheManager.getInstance().getSkinCache().getMaxMemoryOffHeap() = " + UMCacheManager.getInstance().getSkinCache().getCacheConfiguration().getMaxMemoryOffHeap());
    
    // The labels name calls on the cache, but these four values come from its live statistics
    // object.
    System.out.println("UMCacheManager.getInstance().getSkinCache().getInMemorySize() = " + UMCacheManager.getInstance().getSkinCache().getLiveCacheStatistics().getInMemorySize());
    System.out.println("UMCacheManager.getInstance().getSkinCache().getCacheHitCount() = " + UMCacheManager.getInstance().getSkinCache().getLiveCacheStatistics().getCacheHitCount());
    System.out.println("UMCacheManager.getInstance().getSkinCache().getOffHeapSize() = " + UMCacheManager.getInstance().getSkinCache().getLiveCacheStatistics().getOffHeapSize());
    System.out.println("UMCacheManager.getInstance().getSkinCache().getSize() = " + UMCacheManager.getInstance().getSkinCache().getLiveCacheStatistics().getSize());
    
    System.out.println("memSize = " + memSize);
  }
}
