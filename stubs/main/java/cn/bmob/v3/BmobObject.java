// Stand-in for the cloud database SDK: the base of every record class.
package cn.bmob.v3;

import java.io.Serializable;

public class BmobObject implements Serializable {
}
