/*
 * Renames an existing project. The old name and the project's opCode arrive as Intent extras, and
 * the edit box starts filled with the old name. complete() checks the new name and then sends a
 * rename request through sendHttp. An empty name is refused, and so is a name another project
 * already has. On success the activity sends a data-change broadcast, sends a second one only when
 * the renamed project is the current one, and closes.
 */
package com.ixvizo.eu.aty.name;

import android.text.TextUtils;

import com.ixvizo.eu.R;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Project;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

import org.json.JSONObject;

public class ModifyProjectNameActivity extends BaseCreateOrModifyNameActivity
{
    /**
     * Code of the project being renamed, read from the Intent and copied into the Project that is
     * sent with the request.
     */
    private String opCode;
    private String needModifyName;
    /**
     * Set once in initData by comparing opCode with the current project's code. It decides whether
     * a successful rename also sends the broadcast with code 10.
     */
    private boolean isCurProject;
    
    @Override
    public void initTitleBar()
    {
        super.initTitleBar();
        setTitle(getString(R.string.modify_name));
        
    }
    
    @Override
    public void initView()
    {
        super.initView();
    }
    
    @Override
    public void initData()
    {
        needModifyName = getIntent().getStringExtra("name");
        // The opCode extra must be present, because equals is called on it just below and a null
        // value would throw.
        opCode = getIntent().getStringExtra("opCode");
        super.initData();
        if (opCode.equals(new PublicManager().GET_CURRENT_PROJECT_CODE()))
        {
            isCurProject=true;
        }
        else
        {
            isCurProject=false;
        }
    }
    
    @Override
    protected void complete()
    {
        String name = getName();
        if (!TextUtils.isEmpty(name))
        {
            List<Project> projectList = new PublicManager().GET_PROJECT_LIST();
            // The match ignores case, so "office" is refused when "Office" exists. The project
            // being renamed is skipped.
            for (int i = 0; i < projectList.size(); i++)
            {
                if (!projectList.get(i).getOpName().equals(needModifyName)
                        && projectList.get(i).getOpName().equalsIgnoreCase(name))
                {
                    MyToast.showShort(getString(R.string.toast_project_name_already_exists));
                    return;
                }
            }
            // The request Project carries only the new name and the code that identifies the
            // project being renamed.
            Project project = new Project();
            project.setOpName(name);
            project.setOpCode(opCode);
            modifyProjectName(project);
        }
        else
        {
            MyToast.showShort(getString(R.string.toast_project_name_not_input));
        }
    }
    
    private void modifyProjectName(final Project project)
    {
        sendHttp(new RunAction()
        {
            
            @Override
            public void run(CmdMsgCallback callback) throws Exception
            {
                new PublicManager().IMODIFY_PROJECT_NAME(project,callback);
            }
        }, new AppCmdCallback.CallHttp()
        {
            @Override
            public void success(JSONObject obj, String msg)
            {
                // Code 1 is broadcast after every successful rename. finish() runs only after the
                // broadcasts have been sent.
                sendDataChangeBroadcast(1,null);
                if (isCurProject)
                {
                    sendDataChangeBroadcast(10,null);
                }
                finish();
            }
            
            @Override
            public void fail(int code, String msg)
            {
                // The activity is not finished on failure, so the typed name stays in the edit
                // box.
                httpFailDialog(code);
            }
        }, R.string.tip_modifying_project_name);
        
    }
    
    
    
    @Override
    protected String editHint()
    {
        // Hint and starting text are both the old name. Submitting it unchanged passes the
        // duplicate check, because the project's own entry is skipped.
        return needModifyName;
    }
    
    @Override
    protected String editText()
    {
        return needModifyName;
    }
    
    @Override
    protected int editDrawableLeftId()
    {
        return R.drawable.name_project_icon;
    }
}
