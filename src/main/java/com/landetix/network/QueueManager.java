/*
 * Runs a fixed-size first-in, first-out list of request slots plus a batch of recorded actions.
 * Callers take a free slot with GetEmptyQueue, fill it, then commit it with InsertQueueEnd. qd[0]
 * is the head; SetNextQueue removes or retries it according to the server result and parks a
 * failed head in LastQueue so that Retry can put it back in front. Slots are reused objects, so
 * contents move between them through Queue.Copy.
 */
package com.landetix.network;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.string.Messages;

public class QueueManager
{
    /**
     * Preallocated slots; entries 0 to qdcount-1 are live, and anything past them is stale.
     */
    Queue qd[];
    long Action[][];

    public int qdcount;
    int actcount;
    int max_qdcount;

    Queue LastQueue;

    long LastInsertActionTime = -1;
    /**
     * Static, so every QueueManager shares one last-insert time; 0 means no insert since the last
     * reset.
     */
    static long LastInsertQueueTime;

    public void SetQueueManager(int MaxQueueCount)
    {
        max_qdcount = MaxQueueCount;
        qd = new Queue[max_qdcount];
        for (int i = 0; i < max_qdcount; ++i)
            qd[i] = new Queue();
        qdcount = 0;
        LastInsertQueueTime = 0;

        LastQueue = new Queue();
    }

    public void SetAction(int MaxActionKind)
    {
        // Twenty rows match the hand-off threshold in InsertAction.
        Action = new long[20][MaxActionKind];
        actcount = 0;
        LastInsertActionTime = -1;
    }

    /**
     * Returns the slot just past the tail without counting it. When the list is full, the count is
     * lowered first, so with max 3 and qdcount 3, qd[2] is returned and the next commit overwrites
     * the tail.
     */
    public Queue GetEmptyQueue()
    {
        if (qdcount >= max_qdcount)
            qdcount--;

        return qd[qdcount];
    }

    public long GetInsertQueueGap()
    {
        return (LastInsertQueueTime > 0) ? System.currentTimeMillis() - LastInsertQueueTime : 0;
    }

    /**
     * Commits by raising the count, so qd must be the slot GetEmptyQueue returned. Does nothing
     * when the list is full.
     */
    public void InsertQueueEnd(Queue qd, boolean _isErrorrCheck, boolean _ReceiveErrorCodeEndGame)
    {
        if (qdcount < max_qdcount)
        {
            qd.isErrorrCheck = _isErrorrCheck;
            qd.ReceiveErrorCodeEndGame = _ReceiveErrorCodeEndGame;
            qdcount++;
            LastInsertQueueTime = System.currentTimeMillis();

        }
    }

    /**
     * Entries shift one slot toward the tail, copied from the back so none is overwritten first;
     * [A, B] becomes [L, A, B]. A full list loses its tail first.
     */
    public void Retry()
    {
        if (qdcount >= max_qdcount)
            qdcount--;
        for (int i = qdcount; i > 0; --i)
            Queue.Copy(qd[i - 1], qd[i]);
        Queue.Copy(LastQueue, qd[0]);
        qd[0].RetryCount = 0;
        qdcount++;
        GameMain.ERROR_CODE = -1;
        LastInsertQueueTime = System.currentTimeMillis();
    }

    public synchronized void InsertAction(long[] ActData, int Delay)
    {
        int i;
        for (i = 0; i < ActData.length; i++)
        {
            Action[actcount][i] = ActData[i];

        }
        actcount++;
        // Delay backdates the timestamp: Delay 500 at time 10000 records 9500.
        LastInsertActionTime = System.currentTimeMillis() - Delay;

        if (actcount >= 20)
            MakeQueue.ACTION(this);
    }

    /**
     * Listed codes remove the head, and some also show a toast. 0 empties the list, and -76
     * removes the head and raises error 10000. Any other result stores the head in LastQueue and
     * removes it; if the head's error check is on, it raises 100 or 400.
     */
    public static void SetNextQueue(QueueManager qm, int ret)
    {
        int i;
        switch (ret)
        {
        case 0:
            qm.qdcount = 0;
            if (GameMain.isLogined)
                GameMain.SetError(300);
            break;
        case 1:
        case 2:
        case -99:
        case -105:
        case -104:
        case -107:
        case -136:
        case -117:
        case -118:
        case -84:
        case -85:
        case -88:
        case -101:
        case -125:
        case -40:
        case -73:
        case -48:
        case -71:
        case -63:
        case -49:
        case -50:
        case -24:
        case -28:
        case -83:
        case -80:
        case -89:
        case -91:
        case -87:
        case -102:
        case -103:

            // Removes the head: [A, B, C] becomes [B, C] with count 2.
            for (i = 0; i < qm.qdcount - 1; ++i)
                Queue.Copy(qm.qd[i + 1], qm.qd[i]);
            qm.qdcount--;

            switch (ret)
            {
            case -136:
                Menu.InsertToast(Messages.getString("QueueManager.7"), 1);
                break;
            case -99:
                Menu.InsertToast(Messages.getString("QueueManager.1"), 1);
                break;
            case -85:
                GameMain.pvpTimeOver = true;
                break;
            case -107:
                Menu.InsertToast(Messages.getString("QueueManager.4"), 0);
                break;
            case -50:
                Menu.InsertToast(Messages.getString("QueueManager.0"), 1);
                break;
            case -117:
                Menu.InsertToast(Messages.getString("QueueManager.5"), 1);
                break;
            case -118:
                Menu.InsertToast(Messages.getString("QueueManager.6"), 1);
                break;
            case -104:
                Menu.InsertToast(Messages.getString("QueueManager.2"), 1);
                break;
            case -105:
            	Menu.InsertToast(Messages.getString("QueueManager.3"), 1);
            	break;

            }

            break;

        case -76:
            for (i = 0; i < qm.qdcount - 1; ++i)
                Queue.Copy(qm.qd[i + 1], qm.qd[i]);
            qm.qdcount--;

            GameMain.SetError(10000);
            break;

        default:
            ++qm.qd[0].RetryCount;
            // A head whose RetryCount was 0 reaches 1 here, so this branch runs on the first
            // unlisted result.
            if (qm.qd[0].RetryCount >= 1)
            {
                Queue.Copy(qm.qd[0], qm.LastQueue);
                for (i = 0; i < qm.qdcount - 1; ++i)
                    Queue.Copy(qm.qd[i + 1], qm.qd[i]);
                qm.qdcount--;
                
                GameMain.lastQueueManager = qm;
                
                GameMain.ERROR_DETAIL = qm.LastQueue.SendURL;
                if (qm.LastQueue.post != null)
                {
                    GameMain.ERROR_DETAIL += Messages.getString("QueueManager.8") + qm.LastQueue.post.toString() + Messages.getString("QueueManager.9");
                }

                if (qm.LastQueue.isErrorrCheck == true)
                {
                    if (qm.LastQueue.ReceiveErrorCodeEndGame)
                        GameMain.SetError(100);
                    else
                        GameMain.SetError(400);
                }
                NET.DEBUG(Messages.getString("QueueManager.10"), Messages.getString("QueueManager.11"));
            }
            break;
        }
    }
}
