/*
 * Runs a background thread that sends queued requests as HTTP POST bodies, one at a time. Every 50
 * ms it may flush pending actions, then takes the head entry qd[0], posts its URL-encoded
 * parameters and reads the whole reply. The reply goes to Net_ReceiveProcess.Receive, and the
 * result is passed to QueueManager.SetNextQueue. An empty reply or any exception passes -1
 * instead.
 */
package com.landetix.network;

import com.landetix.string.Messages;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class NetCom extends Thread {
	QueueManager qMgr;
	Net_ReceiveProcess nReceive;

	public NetCom(Net_ReceiveProcess nreceive, QueueManager qm) {
		nReceive = nreceive;
		qMgr = qm;
		// Both fields are assigned before the thread starts, so run sees them set.
		start();
	}
	
	/**
	 * Flushes queued actions once 2000 ms have passed since the last insert; for example, an
	 * insert at 10000 is flushed at 12000 or later.
	 */
	private void CheckActionTime() {
		if (qMgr.actcount > 0 && qMgr.LastInsertActionTime >= 0) 
			if (Math.abs(System.currentTimeMillis() - qMgr.LastInsertActionTime) >= 2000)
				MakeQueue.ACTION(qMgr);
	}

	/**
	 * Joins key, separator and UTF-8 encoded value for each entry, in the map's iteration order,
	 * with no separator after the last pair. A null value is encoded as the text "null".
	 */
	protected String buildParameters(Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder();

		// 들어온 파라미터가 없으면 기본값 반환
		if (params == null) {
			return Messages.getString("NetCom.0");
		} else {
			Iterator<String> i = params.keySet().iterator();
			while(i.hasNext()) {
				String key = (String) i.next();
				// Key 입력
				sb.append(key);
				// 키와 값 사이 구분자 입력
				sb.append(Messages.getString("NetCom.1"));
				// 스트링화 하고 인코딩 하여 붙임
				sb.append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));

				// 해당 키가 마지막이 아니면 구분자 추가 
				if (i.hasNext()) {
					sb.append(Messages.getString("NetCom.3"));
				}
			}

			return sb.toString();
		}
	}

	public void run() {
		HttpURLConnection urlConnection = null;

		while (true) {
			CheckActionTime();
			if (qMgr.qdcount > 0) {
				Queue qd = qMgr.qd[0];
				// A value of -1 leaves the global network state unchanged.
				if (qd.ChangeNetState != -1)
					MainNetwork.NetState = qd.ChangeNetState;

				OutputStream out = null;
				BufferedReader in = null;
				try {
					NET.DEBUG(Messages.getString("NetCom.4") + qd.State, String.format(Messages.getString("NetCom.5"), qd.SendURL, qd.post.toString(), qd.post.toString().length()));

					URL url = new URL(qd.SendURL);
					urlConnection = (HttpURLConnection) url.openConnection();
					urlConnection.setRequestMethod("POST");
					urlConnection.setDoInput(true); // true if we want to read values from the connection
					urlConnection.setDoOutput(true); // true if we want to write values to the connection
					// DelayTime applies only to establishing the connection, in milliseconds.
					urlConnection.setConnectTimeout(qd.DelayTime); // 넷 큐 타임 설정

					String paramstr = buildParameters(qd.post);
					// Getting the output stream opens the connection, so the connect() call below
					// adds nothing.
					out = urlConnection.getOutputStream();
					out.write(paramstr.getBytes(Messages.getString("NetCom.9")));
					out.flush();
					out.close();
					out = null;
					urlConnection.connect();
					in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
					String inStr, retstr = "";
					// readLine drops line breaks, so a multi-line reply is joined into one string.
					while ((inStr = in.readLine()) != null)
						retstr += inStr;

					in.close();
					in = null;

					int ret = -1;
					if (retstr.length() > 0) {
						ret = nReceive.Receive(qd, retstr);
						NET.LastRet = retstr;
					} else { // 빈값도 -1로 입력
						NET.LastRet = "";
						ret = -1;
					}

					// This overwrites the raw reply stored above with a state and result summary.
					NET.LastRet = Messages.getString("NetCom.12") + MainNetwork.NetState + Messages.getString("NetCom.13") + ret;

					QueueManager.SetNextQueue(qMgr, ret);

					NET.DEBUG(Messages.getString("NetCom.14"), ret + Messages.getString("NetCom.15") + qMgr.qdcount + Messages.getString("NetCom.16"));
				} catch (Exception e) {
					System.err.println(Messages.getString("NetCom.17") + e.toString() + Messages.getString("NetCom.18") + qd.ChangeNetState + Messages.getString("NetCom.19"));
					int ret = -1;
					// A failed request still advances the queue with -1.
					QueueManager.SetNextQueue(qMgr, ret);
				} finally {
					try {
						if (out != null) { out.close(); } } catch (Exception e) {	}
					try {
						if (in != null) { in.close(); } } catch (Exception e) {	}

					if (urlConnection != null) { urlConnection.disconnect(); }
				}
			}
			
			try {
				Thread.sleep(50L);
				Thread.yield();
			} catch (Exception e) { }	 
		}
	}
}
