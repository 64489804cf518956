// Replacement of xUtils 2 written for this project: a failed DbUtils operation.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(String msg) {
        super(msg);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
