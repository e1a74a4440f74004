package caldabex.reflex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.titan.smartworld.R;

import app.databinding.TextSizeBinding;
import app.model.LeaderBoardScope;
import app.model.LeaderBoardScopeClickListener;
import app.model.LeaderBoardScopeListener;

/**
 * The leader board's scope switch: the title picks the global board, the subtitle (the place's
 * name) the local one. The chosen scope is shown large by the binding and told to the listener.
 */
public final class LeaderBoardSwitch extends LinearLayout {
    public final TextSizeBinding binding;
    private LeaderBoardScope currentScope = LeaderBoardScope.GLOBAL;
    private LeaderBoardScopeListener listener;

    public LeaderBoardSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.view_leader_board_switch, this, false);
        addView(root);
        binding = new TextSizeBinding(null, root);
        binding.titleView.setText(R.string.global);
        binding.titleView.setOnClickListener(new LeaderBoardScopeClickListener(this, 0));
        binding.subtitleView.setOnClickListener(new LeaderBoardScopeClickListener(this, 1));
        binding.setItem(currentScope);
    }

    public LeaderBoardScope getCurrentScope() {
        return currentScope;
    }

    public void setListener(LeaderBoardScopeListener listener) {
        this.listener = listener;
    }

    /** Shows scope as chosen and tells the listener, unless it is already the current one. */
    public void setScope(LeaderBoardScope scope) {
        if (scope == currentScope) {
            return;
        }
        currentScope = scope;
        binding.setItem(scope);
        if (listener != null) {
            listener.onScopeChanged(scope);
        }
    }

    /** Back to the global board. */
    public void resetScope() {
        setScope(LeaderBoardScope.GLOBAL);
    }

    /** The local scope's label, the place the local board is for. */
    public void setLocalText(String name) {
        binding.subtitleView.setText(name);
    }
}
