package app.brarevel.sync
