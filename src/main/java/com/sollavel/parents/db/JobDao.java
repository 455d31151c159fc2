/*
 * Stores and reads a homework's problems and their answer options in the local SQLite database
 * opened through SQLiteHelper. Each problem is one row in the problem table, and each of its
 * options is a separate row in the answer table. The two tables are linked only by sharing the
 * same jobID and problemID values. Every method opens its own database handle and closes it before
 * returning, so calls share nothing but the helper. save combines query with either add or update
 * to give insert-or-replace behaviour for one problem.
 */
package com.sollavel.parents.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sollavel.parents.bean.ProblemBean;

public class JobDao {
    private Context mContext = null;
    /**
     * Built once from the constructor's context; every method gets a fresh database from it and
     * closes that database itself.
     */
    private SQLiteHelper mSqlitehelper;

    public JobDao(Context context) {
        this.mContext = context;
        mSqlitehelper = new SQLiteHelper(mContext);
    }

    /**
     * 增加数据
     *
     * @return 是否成功
     */
    public boolean add(ProblemBean problemBean) {
        // 创建列值类
        SQLiteDatabase db = mSqlitehelper.getWritableDatabase();
        // One ContentValues object is reused: first for the problem row, then cleared and refilled
        // for each answer row, so no problem column is carried into an answer insert.
        ContentValues values = new ContentValues();
        values.put("jobID", problemBean.jobID);//作业ID
        values.put("problemID", problemBean.problemID);
        values.put("problemType", problemBean.problemType);//类型
        values.put("timeforanswer", problemBean.tiomeForAnswer);//时间
        //新增数据
        long insert_question = db.insert(SQLiteHelper.TABLE_PROBLEM, null, values);

        if (insert_question != -1) {//新增问题成功； 这里不能 > 0 （错误的返回值，是 -1）
            //新增答案
            values.clear();
            // problemBean.answer must be non-null. With an empty list only the problem row is
            // written and the method still returns true. The first failed answer insert returns
            // false, and rows already written in this call stay in the tables.
            for (int i = 0; i < problemBean.answer.size(); i++) {
                values.clear();
                values.put("jobID", problemBean.jobID);//作业ID
                values.put("problemID", problemBean.problemID);//
                values.put("answer", problemBean.answer.get(i).optionAnswer);//答案
                values.put("voicePath", problemBean.answer.get(i).filePath);//语音路径
                long insert_answer = db.insert(SQLiteHelper.TABLE_ANSWER, null, values);
                if (insert_answer == -1) {//新增错误
                    db.close();
                    return false;
                }
            }
            db.close();
        } else {
            db.close();
            return false;
        }
        return true;
    }

    /**
     * 删除某个作业的全部问题和答案
     *
     * @param jobID
     * @return 返回值为删除的问题数量
     */
    public int del(int jobID) {
        // Removes both the problem rows and the answer rows of the job, but the count covers
        // problem rows only: a job with 3 problems and 7 answers returns 3.
        SQLiteDatabase db = mSqlitehelper.getReadableDatabase();
        String where = "jobID=?";
        String[] whereValue = {"" + jobID};
        int del_question = db.delete(SQLiteHelper.TABLE_PROBLEM, where, whereValue);
        db.delete(SQLiteHelper.TABLE_ANSWER, where, whereValue);
        db.close();
        return del_question;
    }

    /**
     * 根据jobID， problemID 查询 问题
     *
     * @param jobID
     * @param problemID
     * @return
     */
    public ProblemBean query(int jobID, int problemID) {
        SQLiteDatabase db = mSqlitehelper.getReadableDatabase();
        // The bean is returned even when nothing matches, so callers get an object holding
        // whatever values the constructor gave rather than null.
        ProblemBean problemBean = new ProblemBean();
        String sql_question = "select * from problem where jobID=?and problemID=?";
        String[] selectionArgs = {"" + jobID, "" + problemID};
        Cursor cursor_question = db.rawQuery(sql_question, selectionArgs);

        if (cursor_question != null && cursor_question.getCount() > 0) {
            while (cursor_question.moveToNext()) {
                problemBean.jobID = cursor_question.getInt(cursor_question.getColumnIndex("jobID"));
                problemBean.problemID = cursor_question.getInt(cursor_question.getColumnIndex("problemID"));
                problemBean.problemType = cursor_question.getInt(cursor_question.getColumnIndex("problemType"));
                problemBean.tiomeForAnswer = cursor_question.getLong(cursor_question.getColumnIndex("timeforanswer"));
            }
            cursor_question.close();
        }

        String sql_answer = "select * from answer where jobID=?and problemID=?";
        // The same jobID and problemID arguments are reused; each matching answer row becomes one
        // Option, appended to problemBean.answer in cursor order.
        Cursor cursor_answer = db.rawQuery(sql_answer, selectionArgs);
        if (cursor_answer != null && cursor_answer.getCount() > 0) {
            while (cursor_answer.moveToNext()) {
                ProblemBean.Option option = new ProblemBean.Option();
                option.optionAnswer = cursor_answer.getString(cursor_answer.getColumnIndex("answer"));
                option.filePath = cursor_answer.getString(cursor_answer.getColumnIndex("voicePath"));

                problemBean.answer.add(option);
            }
            cursor_answer.close();
        }
        db.close();
        return problemBean;
    }

    /**
     * 保存数据,如果数据有旧数据就修改，没有的话就新增一条数据
     *
     * @param problemBean
     * @return 始终返回0
     */
    public int save(ProblemBean problemBean) {

        // The stored answer count picks the branch. With no stored answers, including no stored
        // problem at all, add inserts new rows. With, say, 2 stored answers, update overwrites the
        // problem and replaces those 2 answers with the bean's list.
        ProblemBean problemDB_bean = query(problemBean.jobID, problemBean.problemID);

        if (problemDB_bean.answer.size() == 0) {
            add(problemBean);
        } else {
            update(problemBean);
        }
        return 0;
    }

    public int update(ProblemBean problemBean) {
        // The problem row is updated in place, then every answer row of the pair is deleted and
        // the bean's options are inserted again, so the stored answers are rebuilt from
        // problemBean.answer. The return value is the number of problem rows updated.
        SQLiteDatabase db = mSqlitehelper.getReadableDatabase();
        ContentValues values = new ContentValues();

        values.put("jobID", problemBean.jobID);//作业ID
        values.put("problemID", problemBean.problemID);
        values.put("problemType", problemBean.problemType);
        String where = "jobID=? and problemID=?";
        String[] whereValue_problem = {"" + problemBean.jobID, "" + problemBean.problemID};
        int num = db.update(SQLiteHelper.TABLE_PROBLEM, values, where, whereValue_problem);
        db.delete(SQLiteHelper.TABLE_ANSWER, where, whereValue_problem);

        for (int i = 0; i < problemBean.answer.size(); i++) {
            values.clear();
            values.put("jobID", problemBean.jobID);//作业ID
            values.put("problemID", problemBean.problemID);
            values.put("answer", problemBean.answer.get(i).optionAnswer);

            values.put("voicePath", problemBean.answer.get(i).filePath);
            db.insert(SQLiteHelper.TABLE_ANSWER, null, values);
        }

        db.close();
        return num;
    }

}
