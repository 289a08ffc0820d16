/*
 * Shows NoticeBean items in a list, one blog_item row per item with title, time and body text.
 * Rows are reused through a ViewHolder kept in the row's tag. Before the body is rendered as HTML,
 * its semicolons become line breaks.
 */
package com.dorrevel.zzxingce;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrevel.zzxingce.model.NoticeBean;

import java.util.List;

/**
 * 资讯列表的Adapter
 */
public class BlogListViewAdapter extends BaseAdapter{

	private static final String TAG = BlogListViewAdapter.class.getSimpleName();
	
	static class ViewHolder
	{    
	    public TextView tvTitle; 
	    public TextView tvTime; 
	    public TextView tvContent; 
	}	
		
	private LayoutInflater mInflater;
	private List<NoticeBean> coll;
	private Context ctx;	
		    
    public BlogListViewAdapter(Context context, List<NoticeBean> coll){
    	
    	this.ctx = context;        
    	this.coll = coll;
    	this.mInflater=LayoutInflater.from(context);

    }
    
    /**
     * Swaps the backing list, so later getCount and getView calls read from the new one.
     */
    public void setNoticeList(List<NoticeBean> coll) {
		this.coll = coll;
	}

	@Override
    public int getCount(){
    	
        return coll.size();
    }
 
    @Override
    public Object getItem(int position) {
    	
        return coll.get(position);
    }
 
    @Override
    public long getItemId(int position) {
    	
        return position;
    } 
       
    @Override
    public int getItemViewType(int position) {
    	
        return position;
    }
  
    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
    	
    	ViewHolder viewHolder = null;	
    	
		final NoticeBean entity = coll.get(position);
		
 
		// A fresh row is inflated and its three text views are looked up once. A recycled row gets
		// them back from its tag, which skips findViewById.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.blog_item, null);

			viewHolder = new ViewHolder();
			
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.blogTitle);
			viewHolder.tvTime = (TextView) convertView.findViewById(R.id.blogTime);
			viewHolder.tvContent = (TextView) convertView.findViewById(R.id.blogContent);
			
			
			convertView.setTag(viewHolder);
		}
		else
		{   
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.tvTitle.setText(entity.getTitle());
		viewHolder.tvTime.setText(entity.getAddTime().toLocaleString());
		// Each semicolon becomes <br/> before HTML parsing, so "a;b" shows as two lines, a and b.
		viewHolder.tvContent.setText(Html.fromHtml(entity.getInfo().replace(";", "<br/>")));

		
		return convertView;           
    }
}
