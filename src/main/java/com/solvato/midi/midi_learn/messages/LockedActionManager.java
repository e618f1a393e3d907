/*
 * Keeps a bounded queue of LockAction entries, and an incoming message is reported as locked when
 * its action id matches one of them. New entries arrive through addLockActionList. A Swing timer
 * started in the constructor sweeps the queue every 30 ms and drops entries whose lock state
 * change time is positive and has passed. Adding a LockAction that is not locked instead clears
 * every entry with its id. A ReentrantLock guards adding and sweeping, and the public list methods
 * are also synchronized on the instance.
 */
package com.solvato.midi.midi_learn.messages;

import com.solvato.midi.midi_learn.actions.LockAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.Timer;

public class LockedActionManager
{
	public static LockedActionManager instance;

	public static synchronized LockedActionManager getInstance() {
		if (instance == null)
		{
			instance = new LockedActionManager();
		}
		return instance;
	}
	
	/**
	 * Capacity is 100, and add throws IllegalStateException once 100 entries are queued.
	 */
	private final ArrayBlockingQueue actionList;

	private final Timer lockActionTimer;
	
	ReentrantLock lock = new ReentrantLock();
	
	private LockedActionManager()
	{
		actionList = new ArrayBlockingQueue(100);
		Collections.synchronizedCollection(actionList);
		
		// periodically drops expired locks
		lockActionTimer = new Timer(30, new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				updateLockActionList();
			}
		});
		
		lockActionTimer.setRepeats(true);
		lockActionTimer.setDelay(30);
		lockActionTimer.setInitialDelay(0);
		// A zero initial delay makes the first sweep run as soon as the timer starts.
		lockActionTimer.restart();
	}
	
	final void updateLockActionList()
	{
		modifyLockActionList(null);
	}


	/**
	 * A sweep call (null) uses tryLock, so it does nothing while another thread holds the lock.
	 * A non-null newLockAction waits for the lock and is always added.
	 */
	public void modifyLockActionList(LockAction newLockAction) {
		
		// For an add, the lock is taken here and the || short-circuits, so tryLock is skipped and
		// the single unlock in finally balances this lock.
		if (newLockAction != null)
			lock.lock();
		if (newLockAction != null || lock.tryLock()) 
		{
			 try {
				 
					String actiontoUnlock = null;	
					
					if( newLockAction != null)
					{
						actionList.add(newLockAction);
						// An unlocked entry works as a release: its id is remembered, so the loop
						// below removes both this entry and any earlier entry with the same id.
						if(!newLockAction.isLocked())
							actiontoUnlock = newLockAction.getId();
					}
							
					ArrayList removeList = new ArrayList();		
							
					for (Iterator iterator = actionList.iterator(); iterator
							.hasNext();) {
						LockAction lockAction = (LockAction) iterator.next();
						
						long time = lockAction.getLockStateChangedTime();
						
						// A time of 0 or less never expires. A positive time is compared with the
						// current milliseconds, so an entry whose time is 500 ms ahead survives
						// sweeps for about 500 ms.
						if(time > 0)
						{
							if(System.currentTimeMillis() > time)
								removeList.add(lockAction);
						}
							
						if(actiontoUnlock != null)
							if(lockAction.getId().equals(actiontoUnlock))
								removeList.add(lockAction);
					}
					
					// Removal waits until the loop ends, so the queue is not changed while it is
					// being iterated.
					actionList.removeAll(removeList);
		        } finally {
		        	lock.unlock();
		        }
		}
		
	}

	public synchronized void addLockActionList(ArrayList lockAction) {
		if(lockAction == null)
			return;
		
		for (Iterator iterator = lockAction.iterator(); iterator.hasNext();) {
			LockAction actiontolock = (LockAction) iterator.next();
			
			modifyLockActionList(actiontolock);
		}
	}

	/**
	 * Scans the queue in order and returns true at the first equal id; a null message, action or
	 * id returns false.
	 */
	public synchronized boolean isActionLocked(MidiMessageObject_IN message)
	{
		if(message == null)
			return false;
		if(message.getAction() == null)
			return false;
		if(message.getAction().getId() == null)
			return false;
		
		for (Iterator iterator = actionList.iterator(); iterator.hasNext();) {
			LockAction lockAction = (LockAction) iterator.next();
			System.out.println("lockAction = " + lockAction.getId());
			System.out.println("message.getAction().getId() = " + message.getAction().getId());
			
			
			if(lockAction.getId().equals(message.getAction().getId()))
				return true;
		}
		
		return false;
	}
	
}
