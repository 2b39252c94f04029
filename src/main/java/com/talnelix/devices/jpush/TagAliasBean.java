/*
 * Mutable parameters for one alias request, read by TagAliasOperatorHelper.handleAction.
 */
package com.talnelix.devices.jpush;

/**
 * 极光推送别名/标签操作的参数
 */
public class TagAliasBean {
    /** TagAliasOperatorHelper.ACTION_SET / ACTION_DELETE */
    private int action;
    /**
     * Read only for ACTION_SET; a delete ignores it.
     */
    private String alias;
    /** true 为别名操作 */
    private boolean isAliasAction;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean isAliasAction() {
        return isAliasAction;
    }

    public void setAliasAction(boolean aliasAction) {
        isAliasAction = aliasAction;
    }
}
