/*
 * Adapts a list of Team objects to a list view, one row per team showing its logo and name, with
 * each item's id equal to its position.
 */
package com.elrelix.playerquiz;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class TeamAdapter extends BaseAdapter 
{
	private LayoutInflater inflater;
	private ArrayList<Team> teams;

	public TeamAdapter(Activity activity, ArrayList<Team> teams) 
	{
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.teams = teams;
	}

	@Override
	public int getCount()
	{
		return teams.size();
	}

	@Override
	public Object getItem(int position)
	{
		return teams.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{	
		// Inflates a fresh row on every call and ignores convertView, so rows are never reused and
		// the image and text views are looked up again each time.
		View rowView = inflater.inflate(R.layout.teams_list, null);
		
		ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView_teamLogo);
		TextView textView = (TextView) rowView.findViewById(R.id.textView_teamName);
		
		Team team = teams.get(position);
		
		imageView.setImageResource(team.getLogo());
		// The placeholder team at index 0 has a null name, so its row shows no text.
		textView.setText(team.getName());

		return rowView;
	}
}
