/*
 * Feeds a grid with one cell per name, each cell showing the icon and the name at the same
 * position in two parallel arrays. The count comes from names, so icons must have at least as many
 * entries or getView throws for the extra positions.
 */
package velraria.henshinbelt.krgarren.adap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import velraria.henshinbelt.krgarren.R;

public class AllAdapter extends BaseAdapter {

	int[] icons;
	Activity act;
	String[] names;

	public AllAdapter(int[] icons, Activity act, String[] names) {
		this.icons = icons;
		this.act = act;
		this.names = names;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell skips inflation, and only its image and text are replaced.
		if (convertView == null) {
			convertView = act.getLayoutInflater().inflate(R.layout.layout_item_grid, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.im_item)).setImageResource(icons[position]);
		((TextView) convertView.findViewById(R.id.tv_item)).setText(names[position]);
		return convertView;
	}

}
