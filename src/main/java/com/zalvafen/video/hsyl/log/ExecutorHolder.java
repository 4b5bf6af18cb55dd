package com.zalvafen.video.hsyl.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Owns the thread pool that loads images. Work is grouped under a key, the owning screen's
 * toString(), so that cancel(key) stops all of it when the screen goes away. A list row's loader is
 * registered under its index and runs only when the scroll listeners call loadItem for that index;
 * cancelItem stops it while its row is off screen, and the next loadItem runs it again.
 */
public class ExecutorHolder {

	private static final String TAG = ExecutorHolder.class.getSimpleName();

	private static ExecutorHolder instance = null;

	private final ExecutorService executor = Executors.newFixedThreadPool(4);

	/** Work submitted directly, by key. */
	private final Map<String, List<Future<?>>> running = new HashMap<String, List<Future<?>>>();

	/** Row loaders, by key and row index. */
	private final Map<String, Map<Integer, RowTask>> rows = new HashMap<String, Map<Integer, RowTask>>();

	/** A row's loader, its current run, and whether a run has completed. */
	private static class RowTask {
		Runnable task;
		Future<?> future;
		volatile boolean done;
	}

	private ExecutorHolder() {
	}

	public static synchronized ExecutorHolder getInstance() {
		if (instance == null) {
			instance = new ExecutorHolder();
		}
		return instance;
	}

	public ExecutorService getExecutor() {
		return executor;
	}

	/**
	 * Runs the task on the pool now; cancel(key) stops it.
	 */
	public synchronized Future<?> submit(String key, Runnable task) {
		List<Future<?>> list = running.get(key);
		if (list == null) {
			list = new ArrayList<Future<?>>();
			running.put(key, list);
		}
		// drop the finished ones so the list does not grow
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).isDone()) {
				list.remove(i);
			}
		}
		Future<?> future = executor.submit(task);
		list.add(future);
		return future;
	}

	/**
	 * Registers the loader of the row at index under key, in place of an earlier one for that row
	 * (whose run is cancelled). It runs at the next loadItem for the row.
	 */
	public synchronized void register(String key, int index, Runnable task) {
		Map<Integer, RowTask> map = rows.get(key);
		if (map == null) {
			map = new HashMap<Integer, RowTask>();
			rows.put(key, map);
		}
		RowTask old = map.get(index);
		if (old != null && old.future != null) {
			old.future.cancel(true);
		}
		RowTask row = new RowTask();
		row.task = task;
		map.put(index, row);
	}

	/**
	 * Runs the loader registered for the row, unless it is running or has completed.
	 */
	public synchronized void loadItem(String key, int index) {
		Map<Integer, RowTask> map = rows.get(key);
		if (map == null) {
			return;
		}
		final RowTask row = map.get(index);
		if (row == null || row.done || (row.future != null && !row.future.isDone())) {
			return;
		}
		row.future = executor.submit(new Runnable() {
			@Override
			public void run() {
				row.task.run();
				// a run cut short by cancelItem does not count as completed
				if (!Thread.interrupted()) {
					row.done = true;
				}
			}
		});
	}

	/**
	 * loadItem(key, index) for a row of the adapter's data.
	 */
	public void loadItem(String key, List<?> data, int index) {
		if (data != null && index >= 0 && index < data.size()) {
			loadItem(key, index);
		}
	}

	/**
	 * Stops the row's loader if it is running; it stays registered.
	 */
	public synchronized void cancelItem(String key, int index) {
		Map<Integer, RowTask> map = rows.get(key);
		if (map == null) {
			return;
		}
		RowTask row = map.get(index);
		if (row != null && row.future != null && !row.future.isDone()) {
			row.future.cancel(true);
			row.future = null;
		}
	}

	/**
	 * cancelItem(key, index) for a row of the adapter's data.
	 */
	public void cancelItem(String key, List<?> data, int index) {
		if (data != null && index >= 0 && index < data.size()) {
			cancelItem(key, index);
		}
	}

	/**
	 * Stops all work under key and forgets its row loaders.
	 */
	public synchronized void cancel(String key) {
		List<Future<?>> list = running.remove(key);
		if (list != null) {
			for (Future<?> future : list) {
				future.cancel(true);
			}
		}
		Map<Integer, RowTask> map = rows.remove(key);
		if (map != null) {
			for (RowTask row : map.values()) {
				if (row.future != null) {
					row.future.cancel(true);
				}
			}
		}
		Logger.debug(TAG, "cancel " + key);
	}
}
