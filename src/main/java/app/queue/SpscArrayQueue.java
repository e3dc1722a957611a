/*
 * A bounded ring buffer without locks, for one producer thread and one consumer thread, stored in
 * the atomic array itself. A null slot is free. offer writes the element and then advances
 * producerIndex. poll reads the slot at consumerIndex, advances that index and nulls the slot,
 * which gives it back to the producer.
 */
package app.queue;

import app.checks.Checks;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import app.collections.Queue;

public final class SpscArrayQueue extends AtomicReferenceArray implements Queue {
  public static final Integer MAX_LOOKAHEAD_STEP =
      Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
  public final int mask;
  public final AtomicLong producerIndex;
  public long lookAheadLimit;
  public final AtomicLong consumerIndex;
  public final int lookAheadStep;

  /**
   * A capacity of 1000 gives 1024 slots and mask 1023, and index & mask wraps positions.
   * lookAheadStep is a quarter of the requested capacity, capped by the property, so 250 here.
   */
  public SpscArrayQueue(final int capacity) {
    // round the capacity up to the next power of two
    super(1 << (32 - Integer.numberOfLeadingZeros(capacity - 1)));
    mask = length() - 1;
    producerIndex = new AtomicLong();
    consumerIndex = new AtomicLong();
    lookAheadStep = Math.min(capacity / 4, MAX_LOOKAHEAD_STEP);
  }

  @Override
  public final void clear() {
    // Keeps polling until a poll returns null and both indices are equal.
    while (poll() != null || !isEmpty()) {}
  }
  @Override
  public final boolean isEmpty() {
    return producerIndex.get() == consumerIndex.get();
  }
  @Override
  public final boolean offer(final Object e) {
    if (null == e) {
      Checks.fail("Null is not a valid element");
      return false;
    }
    
    
    final AtomicLong pIndex = producerIndex;
    long producerIndex = pIndex.get();
    
    final int mask = this.mask;
    final int offset = (int) producerIndex & mask;
    
    // Probing the slot step positions ahead is enough because the consumer frees slots in order:
    // if that slot is empty, every slot before it is empty too.
    if (producerIndex >= lookAheadLimit) {
      final int step = lookAheadStep;
      if (null == get((int) (producerIndex + step) & mask)) { // NOT FULL
        lookAheadLimit = producerIndex + step;
      } else {
        // 后续的位置还没有超过元素的- 所以无法推断可以放下 进行直接check自己后面的位置进行操作
        if (null != get(offset)) {
          // slot is not null, which means we would overwrite.
          return false;
        }
      }
    }
    // single writer here 单一的 生产者 ， 所以不需要去check producerIndex - 只需要check myself is used 是否有元素
    lazySet(offset, e);
    // 生产者 还是要修改自己的index
    pIndex.lazySet(producerIndex + 1);
    return true;
  }

  @Override
  public final Object poll() {
    final AtomicLong cIndex = consumerIndex;
    long consumerIndex = cIndex.get();
    final int offset = (int) consumerIndex & mask;
    final Object e = get(offset); // LoadLoad
    if (null == e) {
      return null;
    }
    // single consumer, we don't need to read producerIndex
    cIndex.lazySet(consumerIndex + 1);
    lazySet(offset, null);
    return e;
  }
}
