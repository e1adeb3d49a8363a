// Stand-in for the cloud database SDK: receives a query's records, or its failure.
package cn.bmob.v3.listener;

import java.util.List;

public abstract class FindListener<T> {
	public abstract void onSuccess(List<T> list);

	public abstract void onError(int code, String message);
}
